package com.dorlebex.hitfitpro.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: keeps the list of live activities (for clearAllAct), the context
 * field, the shared loading dialog and the handler message helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Every activity between onCreate and onDestroy, oldest first.
     */
    private static final List<Activity> activityList = new ArrayList<>();

    protected Context context;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        activityList.remove(this);
        super.onDestroy();
    }

    /**
     * Finishes every live activity, e.g. on logout before the login screen is opened.
     */
    public static void clearAllAct() {
        // A copy: each one leaves the list in its own onDestroy.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 向handler发送消息(传递object)
     */
    public void sendMessage(int what, Object object, Handler handler) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }
}
