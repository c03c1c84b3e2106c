/*
 * Binds the alarm setting screen's views into an AlarmSettingActivity's fields. Taps on the back
 * icon, the seven weekday buttons, the label and ringtone rows and the add button all go to the
 * activity's single onViewClicked handler, which has to tell them apart by view id. The
 * constructor does every lookup and listener registration at once, against the root view it is
 * given, and unbind undoes them. Each clickable view is also kept in a private field of this
 * binder so unbind can detach its listener after the activity's own fields are cleared. unbind may
 * run only once per binder; a second call throws.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class AlarmSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind treats null here as the sign that
     * bindings were already cleared.
     */
    private AlarmSettingActivity target;
    /**
     * These View fields are held only so unbind can remove each click listener; the activity's
     * matching fields, such as btnAddTo, are cleared separately.
     */
    private View viewBtnAddTo;
    private View viewBtnMon;
    private View viewBtnSun;
    private View viewRlayLabel;
    private View viewIvBack;
    private View viewRlayRingtone;
    private View viewBtnFri;
    private View viewBtnSat;
    private View viewBtnThr;
    private View viewBtnTue;
    private View viewBtnWed;

    /**
     * The root view must contain every id looked up here. ButterKnife's required lookups throw
     * instead of returning null when an id is missing or the view has the wrong class, and the
     * quoted strings only name the field and method in that error. The activity's fields are
     * written directly, so they must be accessible from this class.
     */
    public AlarmSettingActivity_ViewBinding(final AlarmSettingActivity alarmSettingActivity, View view) {
        this.target = alarmSettingActivity;
        // The back icon is both stored in a field and wired to onViewClicked, so it is looked up
        // untyped first and cast afterwards; the same two-step pattern repeats for every clickable
        // view below.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        alarmSettingActivity.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = findRequiredView;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap on back does not reach onViewClicked twice in a row.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener in this constructor calls the same handler with the clicked view,
                // so onViewClicked must branch on view.getId().
                alarmSettingActivity.onViewClicked(view);
            }
        });
        // The title and setup texts are bound without listeners, so they need no private View
        // field for unbind.
        alarmSettingActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        alarmSettingActivity.tvSetup = Utils.findRequiredViewAsType(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        // The weekday buttons are bound from Sunday through Saturday, and each press reaches
        // onViewClicked with its own id, for example btn_sun or btn_sat.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
        alarmSettingActivity.btnSun = Utils.castView(findRequiredView2, R.id.btn_sun, "field 'btnSun'", NormalButton.class);
        this.viewBtnSun = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
        alarmSettingActivity.btnMon = Utils.castView(findRequiredView3, R.id.btn_mon, "field 'btnMon'", NormalButton.class);
        this.viewBtnMon = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
        alarmSettingActivity.btnTue = Utils.castView(findRequiredView4, R.id.btn_tue, "field 'btnTue'", NormalButton.class);
        this.viewBtnTue = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
        alarmSettingActivity.btnWed = Utils.castView(findRequiredView5, R.id.btn_wed, "field 'btnWed'", NormalButton.class);
        this.viewBtnWed = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        // The layout id btn_thu is bound to the field btnThr, so a search by either name alone
        // misses the other.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.btn_thu, "field 'btnThr' and method 'onViewClicked'");
        alarmSettingActivity.btnThr = Utils.castView(findRequiredView6, R.id.btn_thu, "field 'btnThr'", NormalButton.class);
        this.viewBtnThr = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
        alarmSettingActivity.btnFri = Utils.castView(findRequiredView7, R.id.btn_fri, "field 'btnFri'", NormalButton.class);
        this.viewBtnFri = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
        alarmSettingActivity.btnSat = Utils.castView(findRequiredView8, R.id.btn_sat, "field 'btnSat'", NormalButton.class);
        this.viewBtnSat = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        // The label and ringtone rows are RelativeLayout containers made clickable rather than
        // buttons; a tap handled by the row container reaches onViewClicked.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.rlay_label, "field 'rlayLabel' and method 'onViewClicked'");
        alarmSettingActivity.rlayLabel = Utils.castView(findRequiredView9, R.id.rlay_label, "field 'rlayLabel'", RelativeLayout.class);
        this.viewRlayLabel = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.rlay_ringtone, "field 'rlayRingtone' and method 'onViewClicked'");
        alarmSettingActivity.rlayRingtone = Utils.castView(findRequiredView10, R.id.rlay_ringtone, "field 'rlayRingtone'", RelativeLayout.class);
        this.viewRlayRingtone = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        // btn_addTo is the last clickable view bound; the views after it get no listener.
        View findRequiredView11 = Utils.findRequiredView(view, R.id.btn_addTo, "field 'btnAddTo' and method 'onViewClicked'");
        alarmSettingActivity.btnAddTo = Utils.castView(findRequiredView11, R.id.btn_addTo, "field 'btnAddTo'", NormalButton.class);
        this.viewBtnAddTo = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                alarmSettingActivity.onViewClicked(view);
            }
        });
        // These are typed lookups, so a view of another class under one of these ids fails here
        // rather than at first use.
        alarmSettingActivity.lyDatePicker = Utils.findRequiredViewAsType(view, R.id.ly_datePicker, "field 'lyDatePicker'", LinearLayout.class);
        alarmSettingActivity.ivLabelEnter = Utils.findRequiredViewAsType(view, R.id.iv_labelEnter, "field 'ivLabelEnter'", ImageView.class);
        alarmSettingActivity.ivRingtoneEnter = Utils.findRequiredViewAsType(view, R.id.iv_ringtoneEnter, "field 'ivRingtoneEnter'", ImageView.class);
        // This binder only assigns the hour and minute pickers and sets no range or listener on
        // them; any setup of the pickers is left to the activity.
        alarmSettingActivity.numPickerHour = Utils.findRequiredViewAsType(view, R.id.num_picker_hour, "field 'numPickerHour'", NumberPickerView.class);
        alarmSettingActivity.numPickerMinute = Utils.findRequiredViewAsType(view, R.id.num_picker_minute, "field 'numPickerMinute'", NumberPickerView.class);
        alarmSettingActivity.swbtnAlarmRecycle = Utils.findRequiredViewAsType(view, R.id.swbtn_alarmRecycle, "field 'swbtnAlarmRecycle'", SwitchButton.class);
        alarmSettingActivity.tvLabel = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'tvLabel'", NormalTextView.class);
        alarmSettingActivity.tvRingTitle = Utils.findRequiredViewAsType(view, R.id.tv_ringTitle, "field 'tvRingTitle'", NormalTextView.class);
    }

    /**
     * Clears the activity's fields first and then detaches each stored listener, so none of the
     * anonymous listeners, which capture the activity, stays attached to a view.
     */
    @Override
    public void unbind() {
        AlarmSettingActivity alarmSettingActivity = this.target;
        // target doubles as the bound flag: it is read and nulled before anything else, so a
        // second call finds null and falls through to the exception.
        if (alarmSettingActivity != null) {
            this.target = null;
            // After this the activity's view fields are null, so code in the activity that touches
            // them after unbind gets a NullPointerException.
            alarmSettingActivity.ivBack = null;
            alarmSettingActivity.tvTitle = null;
            alarmSettingActivity.tvSetup = null;
            alarmSettingActivity.btnSun = null;
            alarmSettingActivity.btnMon = null;
            alarmSettingActivity.btnTue = null;
            alarmSettingActivity.btnWed = null;
            alarmSettingActivity.btnThr = null;
            alarmSettingActivity.btnFri = null;
            alarmSettingActivity.btnSat = null;
            alarmSettingActivity.rlayLabel = null;
            alarmSettingActivity.rlayRingtone = null;
            alarmSettingActivity.btnAddTo = null;
            alarmSettingActivity.lyDatePicker = null;
            alarmSettingActivity.ivLabelEnter = null;
            alarmSettingActivity.ivRingtoneEnter = null;
            alarmSettingActivity.numPickerHour = null;
            alarmSettingActivity.numPickerMinute = null;
            alarmSettingActivity.swbtnAlarmRecycle = null;
            alarmSettingActivity.tvLabel = null;
            alarmSettingActivity.tvRingTitle = null;
            // Each listener captures the activity, so a view left with its listener after this
            // would still call onViewClicked on it.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewBtnSun.setOnClickListener(null);
            this.viewBtnSun = null;
            this.viewBtnMon.setOnClickListener(null);
            this.viewBtnMon = null;
            this.viewBtnTue.setOnClickListener(null);
            this.viewBtnTue = null;
            this.viewBtnWed.setOnClickListener(null);
            this.viewBtnWed = null;
            this.viewBtnThr.setOnClickListener(null);
            this.viewBtnThr = null;
            this.viewBtnFri.setOnClickListener(null);
            this.viewBtnFri = null;
            this.viewBtnSat.setOnClickListener(null);
            this.viewBtnSat = null;
            this.viewRlayLabel.setOnClickListener(null);
            this.viewRlayLabel = null;
            this.viewRlayRingtone.setOnClickListener(null);
            this.viewRlayRingtone = null;
            this.viewBtnAddTo.setOnClickListener(null);
            this.viewBtnAddTo = null;
            return;
        }
        // Reached only when target is already null, which means unbind was called a second time on
        // the same binder.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
