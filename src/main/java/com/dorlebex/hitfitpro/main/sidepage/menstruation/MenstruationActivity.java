/*
 * Shows and edits the cycle settings for menstruation tracking. The settings live in shared
 * preferences under MENSTRUAL_LENGTH, PERIOD_LENGTH and MENSTRUAL_LAST, and are copied into a
 * CycleRecord saved as MENSTRUAL3. On creation it fills the rows from preferences, then asks
 * MenstruationManager for the current cycle status and, if there is one, shows a status panel with
 * an icon and tip for its type. The set-up button swaps to the settings list, and back returns to
 * the panel when a status exists and otherwise leaves. Picker callbacks end in refreshDates, so
 * the rows and the record follow what is stored rather than the picked value.
 */
package com.dorlebex.hitfitpro.main.sidepage.menstruation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.menstruation.entity.CycleRecord;

import app.picker.BirthdayPickerDialog;
import app.picker.DaySelectListener;
import app.picker.MenstrualLengthDialog;
import app.picker.MenstruationManager;
import app.picker.PeriodLengthDialog;

import picker.DateSelectListener;

import java.util.Calendar;

public class MenstruationActivity extends BaseActivity implements DateSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.swbtn)
    SwitchButton swbtn;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.menstrual_length_value)
    NormalTextView menstrualLengthValue;
    @BindView(butterknife.R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.menstrual_layout)
    RelativeLayout menstrualLayout;
    @BindView(R.id.left_icon2)
    ImageView leftIcon2;
    @BindView(R.id.period_length_value)
    NormalTextView periodLengthValue;
    @BindView(R.id.right_icon2)
    ImageView rightIcon2;
    @BindView(R.id.period_layout)
    RelativeLayout periodLayout;
    @BindView(R.id.left_icon3)
    ImageView leftIcon3;
    @BindView(R.id.last_menstruation_value)
    NormalTextView lastMenstruationValue;
    @BindView(R.id.right_icon3)
    ImageView rightIcon3;
    @BindView(R.id.last_layout)
    RelativeLayout lastLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_text1)
    NormalTextView tvText1;
    @BindView(R.id.tv_text2)
    NormalTextView tvText2;
    @BindView(R.id.btn_setUp)
    NormalButton btnSetUp;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.menstrual_text)
    NormalTextView menstrualText;
    @BindView(R.id.menstrual_red)
    TextView menstrualRed;
    @BindView(R.id.period_text)
    NormalTextView periodText;
    @BindView(R.id.period_red)
    TextView periodRed;
    @BindView(R.id.last_text)
    NormalTextView lastText;
    @BindView(R.id.last_red)
    TextView lastRed;

    /**
     * Dialogs are built on first use and kept, so later taps reuse the same instance.
     */
    MenstrualLengthDialog menstrualDialog;
    PeriodLengthDialog periodDialog;
    BirthdayPickerDialog dateDialog;
    /**
     * Starting date for the date picker: today from init, replaced by the stored last date
     * whenever refreshDates can parse one; month is 1-based.
     */
    int year;
    int month;
    int day;
    /**
     * Holds whichever record was loaded last, either the stored record from loadMenstruationInfo
     * or the status from MenstruationManager; onDestroy may save it under MENSTRUAL3.
     */
    CycleRecord menstruationInfo;
    boolean inStatusView;

    /**
     * Re-reads the three preferences into the rows and the date fields, then rebuilds the record;
     * called at start and after every picker choice.
     */
    private void refreshDates() {
        // Stored lengths are picker indices; 0 means not set, the shown value is index + 1 days
        int menstrualLength = SharedPrefsHelper.getInt2(this, "MENSTRUAL_LENGTH", 0);
        if (menstrualLength != 0) {
            // For example, a stored 4 displays as 5 followed by the day unit.
            menstrualLengthValue.setText(
                    menstrualLength + 1 + " " + getString(R.string.commonUnit_day)
            );
            menstrualLengthValue.setVisibility(View.VISIBLE);
        } else {
            menstrualLengthValue.setVisibility(View.GONE);
        }

        int periodLength = SharedPrefsHelper.getInt2(this, "PERIOD_LENGTH", 0);
        if (periodLength != 0) {
            periodLengthValue.setText(
                    periodLength + 1 + " " + getString(R.string.commonUnit_day)
            );
            periodLengthValue.setVisibility(View.VISIBLE);
        } else {
            periodLengthValue.setVisibility(View.GONE);
        }

        String last = SharedPrefsHelper.getString2(this, "MENSTRUAL_LAST", "");
        // The stored form is year-month-day joined with hyphens, as onDateCallBack writes it; a
        // blank or hyphen-less value leaves the current date fields in place.
        if (!StepCalculator.isBlank(last) && last.contains("-")) {
            String[] split = last.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
        }
        // The row text is set even when nothing was parsed, so a blank preference goes to the
        // formatter as is.
        lastMenstruationValue.setText(DateUtils.toDdMmYyyy(last));

        // Replaces menstruationInfo with the preferences record, so any status loaded earlier is
        // dropped from the field.
        loadMenstruationInfo();
    }

    private void init() {
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(R.string.menstruation_menstruation);
        // Calendar.MONTH is zero-based, hence the +1 so these fields match the 1-based month used
        // for the picker.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Runs before the status load below, so at start the status from MenstruationManager, not
        // the preferences record, ends up in menstruationInfo.
        refreshDates();

        boolean reminderOn = SharedPrefsHelper.getBoolean2(this, "MENSTRUAL_REMINDER", false);
        swbtn.setChecked(reminderOn);
        // Each toggle writes MENSTRUAL_REMINDER at once; nothing else on this screen reads it.
        swbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(MenstruationActivity.this, "MENSTRUAL_REMINDER", isChecked);
            }
        });
        // A null status leaves both layouts as they are, since updateStatusView then does nothing.
        menstruationInfo = MenstruationManager.getInstance().loadCycleStatus(false);
        updateStatusView();
    }

    /**
     * Expects menstruationInfo to be non-null; the red markers of all three rows show or hide
     * together.
     */
    private void updateRedVisibility() {
        boolean red = menstruationInfo.isRed();
        if (red) {
            menstrualRed.setVisibility(View.VISIBLE);
            lastRed.setVisibility(View.VISIBLE);
            periodRed.setVisibility(View.VISIBLE);
        } else {
            menstrualRed.setVisibility(View.GONE);
            lastRed.setVisibility(View.GONE);
            periodRed.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the status panel and hides the settings list for types 1 to 3; any other type changes
     * neither layout but still updates the red markers.
     */
    private void updateStatusView() {
        if (menstruationInfo != null) {
            inStatusView = true;
            // 1: menstrual period, 2: ovulation period, 3: safe period
            switch (menstruationInfo.getType()) {
                case 1:
                    startLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    ivIcon.setImageResource(R.drawable.menstrual_img);
                    tvText1.setText(getString(R.string.menstruation_menstrualPeriodTip));
                    tvText2.setText(getString(R.string.menstruation_MenstrualStatusTip));
                    break;
                case 2:
                    startLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    ivIcon.setImageResource(R.drawable.ovulation_img);
                    tvText1.setText(getString(R.string.menstruation_ovulationPeriodTip));
                    tvText2.setText(getString(R.string.menstruation_MenstrualStatusTip));
                    break;
                case 3:
                    startLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    ivIcon.setImageResource(R.drawable.safe_img);
                    tvText1.setText(getString(R.string.menstruation_safePeriodTip));
                    tvText2.setText(getString(R.string.menstruation_MenstrualStatusTip));
                    break;
            }
            updateRedVisibility();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menstruation);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.iv_back, R.id.menstrual_layout, R.id.period_layout, R.id.last_layout, R.id.btn_setUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Reloading the status replaces the record held from refreshDates. A hidden
                // startLayout means the settings list is showing, so with a status present back
                // returns to the status panel instead of closing.
                menstruationInfo = MenstruationManager.getInstance().loadCycleStatus(false);
                if (menstruationInfo != null && startLayout.getVisibility() == View.GONE) {
                    menstruationInfo.setRed(false);
                    updateStatusView();
                    inStatusView = false;
                } else {
                    finish();
                }
                break;

            case R.id.menstrual_layout:
                showMenstrualLengthPicker();
                if (menstruationInfo != null) {
                    menstruationInfo.setRed(false);
                    updateRedVisibility();
                }
                break;

            case R.id.period_layout:
                showPeriodLengthPicker();
                if (menstruationInfo != null) {
                    menstruationInfo.setRed(false);
                    updateRedVisibility();
                }
                break;

            case R.id.last_layout:
                showDatePicker();
                if (menstruationInfo != null) {
                    menstruationInfo.setRed(false);
                    updateRedVisibility();
                }
                break;

            case R.id.btn_setUp:
                // This is the only path from the status panel to the settings list.
                startLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The year, month and day fields are passed only when the dialog is first built; the chosen
     * date comes back through onDateCallBack.
     */
    private void showDatePicker() {
        if (dateDialog == null) {
            dateDialog = new BirthdayPickerDialog(this, R.style.Dialog, this, year, month, day);
        }
        dateDialog.show();
    }

    private void showMenstrualLengthPicker() {
        if (menstrualDialog == null) {
            // The picked value is ignored here; refreshDates reads the length back from
            // preferences.
            menstrualDialog = new MenstrualLengthDialog(this, R.style.Dialog, new DaySelectListener() {
                @Override
                public void onDaySelected(int value) {
                    refreshDates();
                }
            });
        }
        menstrualDialog.show();
    }

    private void showPeriodLengthPicker() {
        if (periodDialog == null) {
            periodDialog = new PeriodLengthDialog(this, R.style.Dialog, new DaySelectListener() {
                @Override
                public void onDaySelected(int value) {
                    refreshDates();
                }
            });
        }
        // The raw stored index, not the day count, is passed as the bound, and it is re-read on
        // each show so it follows the latest cycle length; a stored 27, shown as 28 days, passes
        // 27.
        int menstrualLength = SharedPrefsHelper.getInt2(this, "MENSTRUAL_LENGTH", 0);
        periodDialog.setMaxLength(menstrualLength);
        periodDialog.show();
    }

    /**
     * Takes the saved record, or a new one, and copies the day counts and last date into it. The
     * counts are stored index + 1, and index 0 means not set. The record is saved back only when
     * both lengths are set and a last date is present.
     */
    void loadMenstruationInfo() {
        menstruationInfo = (CycleRecord) SharedPrefsHelper.getObject(this, "MENSTRUAL3");
        if (menstruationInfo == null) {
            menstruationInfo = new CycleRecord();
        }
        int menstrualLength = SharedPrefsHelper.getInt2(this, "MENSTRUAL_LENGTH", 0) + 1;
        int periodLength = SharedPrefsHelper.getInt2(this, "PERIOD_LENGTH", 0) + 1;
        String last = SharedPrefsHelper.getString2(this, "MENSTRUAL_LAST", "");
        // Comparing with 1 catches an unset index of 0 after the +1 above; when this fails the
        // record is still kept in the field, just not saved.
        if (menstrualLength != 1 && periodLength != 1 && !StepCalculator.isBlank(last)) {
            menstruationInfo.setMenstrualLength(menstrualLength);
            menstruationInfo.setPeriodLength(periodLength);
            menstruationInfo.setLastDate(last);
            SharedPrefsHelper.putObject(this, "MENSTRUAL3", menstruationInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: with a status present and the settings list showing, return
        // to the status panel; otherwise close normally.
        menstruationInfo = MenstruationManager.getInstance().loadCycleStatus(false);
        if (menstruationInfo != null && startLayout.getVisibility() == View.GONE) {
            menstruationInfo.setRed(false);
            updateStatusView();
            inStatusView = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMinCallBack(int hour, int minute) {

    }

    @Override
    public void onDateCallBack(int year, int month, int day) {
        // Each part goes through padTwoDigits and the parts are joined with hyphens, the form
        // refreshDates splits back into year, month and day.
        SharedPrefsHelper.putString2(this, "MENSTRUAL_LAST", DateUtils.padTwoDigits(year) + "-" + DateUtils.padTwoDigits(month) + "-" + DateUtils.padTwoDigits(day));
        refreshDates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the red flag and saves only a record that has both lengths and a last date; the
        // application instance serves as the context because this activity is being torn down.
        if (menstruationInfo != null) {
            menstruationInfo.setRed(false);
            if (menstruationInfo.getMenstrualLength() != 0
                    && menstruationInfo.getPeriodLength() != 0
                    && !StepCalculator.isBlank(menstruationInfo.getLastDate())) {
                SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "MENSTRUAL3", menstruationInfo);
            }
        }
    }
}
