// Stand-in for the Facebook SDK sign-in button (com.facebook.login.widget.LoginButton). No Facebook
// service is reachable here: a click signs in the phone's stand-in Facebook user at once and hands
// the registered callback its token, which also becomes the current one.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;
    private List<String> readPermissions = Collections.emptyList();

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("Facebook");
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The permissions a sign-in would ask for. */
    public void setReadPermissions(String... permissions) {
        readPermissions = Arrays.asList(permissions);
    }

    /**
     * The stand-in user: -Dstandin.facebook.user (its id, "facebook-user" unless set) and, when the
     * account has one, -Dstandin.facebook.email. No Facebook service can tell the app's server who
     * signed in, so the token names the user and the e-mail it shares (the login screen asks for it).
     */
    @Override
    public boolean performClick() {
        super.performClick();
        String user = System.getProperty("standin.facebook.user", "facebook-user");
        String email = System.getProperty("standin.facebook.email", "");
        AccessToken token = new AccessToken("fb:" + user + (email.isEmpty() ? "" : ":" + email), user);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
