// Stand-in for the Facebook SDK login manager (com.facebook.login.LoginManager).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Ends the signed-in session: the current token becomes null. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
