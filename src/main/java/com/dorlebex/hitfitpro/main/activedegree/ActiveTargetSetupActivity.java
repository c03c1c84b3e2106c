/*
 * Lets the user choose an active period as a start hour and an end hour on two pickers, and saves
 * it to the shared UserProfile session. initPickers loads the saved hours, fills both pickers with
 * 24 hour labels and keeps startHour and endHour in step with the pickers. Confirming saves only
 * when the end is 4 to 12 hours after the start, then posts an EventStubB on the EventBus and
 * closes. Otherwise a toast is shown and nothing is stored.
 */
package com.dorlebex.hitfitpro.main.activedegree;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.profile2.UserProfile;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.EventStubB;
import com.dorlebex.hitfitpro.common.widget.horizontalnumberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ActiveTargetSetupActivity extends BaseActivity {
    @BindView(R.id.picker_active_start)
    NumberPicker pickerStart;
    @BindView(R.id.picker_active_end)
    NumberPicker pickerEnd;

    /**
     * Read at construction and fetched again before each use, so changes apply to the latest
     * session.
     */
    UserProfile session = HitFitApplication.getInstance().getSession();
    /**
     * Hours 0 to 23; 8 and 20 are the fallback when nothing is saved.
     */
    int startHour = 8;
    int endHour = 20;


    private void initPickers(){

        session = HitFitApplication.getInstance().getSession();

        startHour = session.getActive_start_time();
        endHour = session.getActive_end_time();
        // Both zero is taken as never set; a 0 to 0 period would fail the confirm check anyway.
        if(startHour ==0 && endHour == 0){
            startHour = 8;
            endHour = 20;
        }

        List<String> hours = new ArrayList<>();

        // Picker index i is hour i, so a saved hour can be passed straight to setValue.
        for (int i = 0; i < 24; i++) {
            int minutes = i * 60;
            String time = DateUtils.formatSecondsAsMinutes(minutes);
            hours.add(time);
        }

        String[] hoursArray = new String[hours.size()];
        hours.toArray(hoursArray);




        pickerStart.setDisplayedValues(hoursArray);
        pickerStart.setMinValue(0);
        // Max is 23, one index per label.
        pickerStart.setMaxValue(hoursArray.length-1);
        pickerStart.setValue(startHour);


        pickerEnd.setDisplayedValues(hoursArray);
        pickerEnd.setMinValue(0);
        pickerEnd.setMaxValue(hoursArray.length-1);
        pickerEnd.setValue(endHour);



        pickerStart.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The hour comes from the label text through DateUtils divided by 60, not from
                // newVal directly.
                String newValue = picker.getDisplayedValues()[newVal];
                startHour = DateUtils.parseHourMinuteToMinutes(newValue)/60;
            }
        });

        pickerEnd.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String newValue = picker.getDisplayedValues()[newVal];
                endHour = DateUtils.parseHourMinuteToMinutes(newValue)/60;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_target_setup);
        ButterKnife.bind(this);

        initPickers();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.rly_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rly_confirm:
                // For example, 8 to 20 gives 12 and is saved, while 22 to 2 gives -20 and is
                // refused, so a period cannot cross midnight.
                if((endHour - startHour >=4)&& (endHour - startHour <=12) ){
                    session = HitFitApplication.getInstance().getSession();
                    session.setActive_end_time(endHour);
                    session.setActive_start_time(startHour);
                    // 更新全局session
                    HitFitApplication.getInstance().setSession(session);
                    // Posted after setSession, so any subscriber reading the session sees the new
                    // hours.
                    EventBus.getDefault().post(new EventStubB());
                    finish();
                }else {
                    Toast.makeText(ActiveTargetSetupActivity.this,getString(R.string.activeSetting_setupTip),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
