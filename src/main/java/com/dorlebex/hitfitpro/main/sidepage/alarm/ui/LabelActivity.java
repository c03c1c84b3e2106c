/*
 * Lets the user type a label for the alarm being edited. On confirm it stores the label in the
 * shared alarmSession held by HitFitApplication and closes; back closes without storing. Views are
 * bound in onCreate before initTitles writes the header texts.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalEditText;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class LabelActivity extends BaseActivity {
    @BindView(R.id.btn_confirm)
    NormalButton btnConfirm;
    @BindView(R.id.edt_userEmail)
    NormalEditText edtUserEmail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_label)
    NormalTextView tvLabel;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;

    /**
     * Returns the typed text as is, or a single space when StepCalculator.isBlank reports it
     * blank, so confirming an empty field still stores a non-empty label.
     */
    private String getEmailOrSpace() {
        return StepCalculator.isBlank(this.edtUserEmail.getText().toString()) ? " " : this.edtUserEmail.getText().toString();
    }

    private void initTitles() {
        this.tvTitle.setText(getString(R.string.alarmCenter_alarmClock));
        this.tvSetup.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        initTitles();
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Any id other than btn_confirm or iv_back is ignored.
        if (id != R.id.btn_confirm) {
            if (id == R.id.iv_back) {
                finish();
            }
        } else {
            // The label is written before finish, so it is already set by the time this activity
            // closes.
            HitFitApplication.getInstance().alarmSession.setLabel(getEmailOrSpace());
            finish();
        }
    }
}
