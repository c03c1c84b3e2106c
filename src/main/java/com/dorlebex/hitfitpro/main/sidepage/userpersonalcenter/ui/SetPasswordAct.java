/*
 * Password-reset screen for the signed-in account: a four-box verification code, a new password
 * and its confirmation. Tapping the verify button shows a loading dialog and, on a worker thread,
 * asks ApiClient to send a code; confirming checks that all six fields have text and that both
 * passwords match, then calls resetPassword on a worker thread. Both calls receive the main-looper
 * handler and a message type, and the handler reads arg1 as an error code and obj as a text
 * message. On reply it closes the dialog and starts a 60-second countdown on the verify button,
 * shows a toast, or closes the screen a second after a successful reset. The dialog also closes by
 * itself ten seconds after its latest show.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.account.GreyButtonCountdownTimer;
import app.util.ApiClient;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

public class SetPasswordAct extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.et_register_or_reset_verify_1)
    EditText etVerify1;
    @BindView(R.id.et_register_or_reset_verify_2)
    EditText etVerify2;
    @BindView(R.id.et_register_or_reset_verify_3)
    EditText etVerify3;
    @BindView(R.id.et_register_or_reset_verify_4)
    EditText etVerify4;
    @BindView(R.id.btn_get_verify)
    Button btnVerify;
    @BindView(R.id.et_login_password)
    EditText etPasswordFirst;
    @BindView(R.id.et_login_password_confirm)
    EditText etPasswordSecond;
    @BindView(R.id.btn_register_or_reset_confirm)
    Button btnConfirm;

    /**
     * Set to this activity in onCreate and used for the toasts raised in onClick.
     */
    Context context;

    /**
     * The user id from HealthDataManager, read once in onCreate and sent as the account in both
     * requests.
     */
    String account;

    // Handler message types
    final int actionSendCode = 1;
    final int actionResetPassword = 2;

    /**
     * Built on the main looper so the dialog, toasts, countdown and finish run on the UI thread
     * even though the requests start on worker threads; the message-type fields work as case
     * labels because they are final and set to constants.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Error code 0 means success in both cases; obj is cast to String, so it must be a
            // String or null.
            int errorCode = msg.arg1;
            String respInfo = (String) msg.obj;
            switch (msg.what) {
                case actionSendCode: {
                    dismissDialog();
                    if(errorCode==0){
                        // 60 000 ms in total with 1 000 ms ticks on the verify button.
                        new GreyButtonCountdownTimer(btnVerify, 60 * 1000L, 1000L).start();
                    }else{
                        Toast.makeText(HitFitApplication.getInstance(),respInfo,Toast.LENGTH_LONG).show();
                    }
                        break;
                }
                case actionResetPassword: {
                    dismissDialog();
                    if(errorCode==0){
                        Toast.makeText(HitFitApplication.getInstance(),R.string.password_tipResetSuccess,Toast.LENGTH_LONG).show();
                        // Posted on the same handler, so the activity closes one second after the
                        // success toast appears, without blocking the UI thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1*1000);
                    }else if(errorCode==1){
                        Toast.makeText(HitFitApplication.getInstance(),R.string.password_tipCodeInvalid,Toast.LENGTH_LONG).show();
                    }else if(errorCode==2) {
                        Toast.makeText(HitFitApplication.getInstance(), R.string.password_tipSamePassword, Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(HitFitApplication.getInstance(),respInfo,Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        }
    };

    private com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog loadingDialog;

    /**
     * Raised on each showDialog and read by that call's timer thread; volatile so the sleeping
     * thread sees increments made on the main thread.
     */
    private volatile int dialogShowCount;

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Limits currentText to one character and moves focus to nextText once it holds one, so the
     * calls in onCreate chain code box 1 to 2 to 3 to 4 and then to the first password field.
     */
    private void bindCodeInput(EditText currentText,final EditText nextText){
        currentText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});// only insert one char
        currentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("dorlebex0226","TextChange before s length = "+s.length()+"" +
                        "\tstart="+start+"\tcount="+count+"\tafter="+after);
                s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("dorlebex0226","TextChange on s length = "+s.length()+
                        "\tstart="+start+"\tcount="+count+"\tbefore="+before);
                // Focus moves only when the box is non-empty, so deleting a digit leaves focus in
                // the current box.
                if(s.length()>=1){
                    nextText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("dorlebex0226","TextChange s length = "+editable.length());
                if(editable.length()>=1){
                    nextText.requestFocus();
                    Log.d("dorlebex0226","TextChange after");
                }
            }
        });
    }

    /**
     * One dialog is created on first use and reused after that; making it not cancelable means the
     * back key cannot dismiss it while a request is running.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Each show starts its own ten-second timer, but only the newest may close the dialog.
        // Example: a show at 0 s makes the count 1 and a show at 4 s makes it 2; at 10 s the first
        // thread sees 2, not 1, and leaves the dialog open, and at 14 s the second thread closes
        // it.
        final int shownCount = ++dialogShowCount;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000*10);
                } catch (InterruptedException e) {
                    // An interrupted sleep closes the dialog at once, and the count check that
                    // follows may close it again.
                    dismissDialog();
                }
                if (shownCount == dialogShowCount) {
                    dismissDialog();
                }
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.password_title);
        tvSetup.setVisibility(View.INVISIBLE);
        ivBack.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        bindCodeInput(etVerify1,etVerify2);
        bindCodeInput(etVerify2,etVerify3);
        bindCodeInput(etVerify3,etVerify4);
        bindCodeInput(etVerify4,etPasswordFirst);

        context=this;
        // Read once, so an account change while this screen is open is not picked up.
        account= HealthDataManager.getInstance().getUserId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:{
                finish();
                break;
            }
            case R.id.btn_get_verify:{
                showDialog();
                // The request runs off the main thread; its result comes back through the handler
                // as the actionSendCode case.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance().requestEmailCodeWithOper(account, 1,handler, actionSendCode);
                    }
                }).start();
                break;
            }
            case R.id.btn_register_or_reset_confirm:{
                // Fails if any of the four code boxes or either password field is blank, before
                // any text is read.
                if(!StepCalculator.hasText(etPasswordFirst)||!StepCalculator.hasText(etPasswordSecond)
                        ||!StepCalculator.hasText(etVerify1)||!StepCalculator.hasText(etVerify2)
                        ||!StepCalculator.hasText(etVerify3)||!StepCalculator.hasText(etVerify4)){
                    Toast.makeText(context, R.string.password_tipForBlankRemain, Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPasswordFirst.getText().toString();
                String passwordAgain = etPasswordSecond.getText().toString();
                // The code is the four boxes joined in on-screen order, which gives four
                // characters since each box holds one.
                String codeText=etVerify1.getText().toString()+
                        etVerify2.getText().toString()+ etVerify3.getText().toString()+
                        etVerify4.getText().toString();
                // An exact, case-sensitive match; on a mismatch nothing is sent and no dialog is
                // shown.
                if(!password.equals(passwordAgain)){
                    Toast.makeText(context, R.string.password_tipNotSamePassword, Toast.LENGTH_SHORT).show();
                    return;
                }
                // password and codeText are effectively final locals, which lets the worker
                // thread's Runnable capture them.
                showDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance().resetPassword(account,password,codeText,handler,actionResetPassword);
                    }
                }).start();

                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
