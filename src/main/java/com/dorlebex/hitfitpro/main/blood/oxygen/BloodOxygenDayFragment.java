/*
 * Shows one day's blood-oxygen readings and lets the user step back and forth between days and
 * start or stop a measurement on the watch. The `date` string drives loadRecords, which queries
 * the database on a worker thread and posts the list to a main-thread handler. The handler drops
 * any result whose sequence number is not the latest `loadSeq`, so only the newest request
 * refreshes the list, the high, average and low figures, and the chart. Toggling a measurement
 * sends a status command over BLE and arms a 60-second timeout. A type-2 BleEvent reloads today
 * and ends the measurement.
 */
package com.dorlebex.hitfitpro.main.blood.oxygen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util.DateUtils;
import app.util.DensityUtil;

import event.BleEvent;
import app.ble.BindedWatch;
import device.DeviceType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.blood.BloodPressureOxygenActivity;
import com.dorlebex.hitfitpro.main.blood.oxygen.view.OxygenViewDay;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodOxygenDayFragment extends Fragment {
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.pressure_view)
    OxygenViewDay oxygenView;

    @BindView(R.id.oxygen_high)
    NormalTextViewHal oxygenHigh;
    @BindView(R.id.oxygen_avg)
    NormalTextViewHal oxygenAvg;
    @BindView(R.id.oxygen_low)
    NormalTextViewHal oxygenLow;
    @BindView(R.id.blood_list)
    ListView bloodList;
    @BindView(R.id.btn_start)
    NormalButton btnStart;
    Unbinder unbinder;
    /**
     * Tracks whether a measurement is believed to be running. Start clicks flip it, and both the
     * timeout and a type-2 event set it back to false.
     */
    boolean measuring = false;

    BloodOxygenDayAdapter adapter;
    @BindView(R.id.tv_heart_start)
    TextView tvHeartStart;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(com.zjw.zhbraceletsdk.R.id.scrollView)
    ScrollView scrollView;


    /**
     * Backing list handed to the adapter. updateData clears and refills it in place, so the
     * adapter keeps seeing the same list object.
     */
    List<SportRecord> records = new ArrayList<>();
    /**
     * Selected day as a yyyy-MM-dd string. It is reset to today by initView and moved one day at a
     * time by the arrow buttons.
     */
    String date;
    /**
     * Bumped by every load. A result tagged with an older value is ignored: if two quick taps
     * start loads 1 and 2 and load 1 finishes last, its arg1 of 1 does not match loadSeq 2, so it
     * is dropped.
     */
    int loadSeq = 0;

    /**
     * Bound to the main looper, so updateData touches views on the UI thread. The measurement
     * timeout is also posted here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof List && msg.arg1 == loadSeq) {
                updateData(msg);
            }
        }
    };

    /**
     * 加载当天数据
     */
    private void loadRecords() {
        // The incremented value is captured as a final local so the worker thread can tag its
        // message with the request it belongs to.
        final int seq = ++loadSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Long start = DateUtils.parseTimeByPattern(date, "yyyy-MM-dd");
                // End is one millisecond before midnight of the next day, so the query covers the
                // whole selected day and nothing of the following one.
                Long end = DateUtils.parseTimeByPattern(DateUtils.nextDay(date), "yyyy-MM-dd") - 1;
                List<SportRecord> recordList = HealthDataManager.getInstance().listBloodType2Between(start, end);
                // The message carries the list in obj and the sequence number in arg1. The handler
                // checks both before using it.
                Message msg = Message.obtain();
                msg.obj = recordList;
                msg.arg1 = seq;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Resets the screen to today and disables the next arrow, because days after today are not
     * shown. It then builds a fresh adapter over `records` and starts a load. It runs from
     * onCreateView and again on every type-2 event, so such an event also jumps back to today.
     */
    private void initView() {
        btnNext.setEnabled(false);
        updateNextButtonIcon();
        adapter = new BloodOxygenDayAdapter(getContext(), records);
        bloodList.setAdapter(adapter);
        date = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        updateDateText();
        loadRecords();
    }

    private void updateDateText() {
        int month = DateUtils.getDatePartOneBased(date, 1);
        int day = DateUtils.getDatePartOneBased(date, 2);
        // getDatePartOneBased gives month 1 to 12, so one is subtracted to index the month-name
        // array. The day number is appended after a space.
        String dateStr = getResources().getStringArray(R.array.yuefen)[month - 1] + " " + day;
        // Views are null after unbind, and this can run from the handler or the event callback.
        if (weekStartDate != null) {
            weekStartDate.setText(dateStr);
        }
    }

    /**
     * 最多显示七条数据
     */
    private List<SportRecord> limitToSeven(List<SportRecord> records) {
        List<SportRecord> firstSeven = new ArrayList<>();
        // Keeps the first seven records in list order: ten records give a new list holding indices
        // 0 to 6. Seven or fewer return the same list object, not a copy.
        if (records.size() > 7) {
            for (int i = 0; i < 7; i++) {
                firstSeven.add(records.get(i));
            }
            return firstSeven;
        } else {
            return records;
        }
    }

    /**
     * True shows the host activity's loading state, relabels the button and schedules the
     * 60-second timeout. False cancels the timeout, hides the loading state and restores the
     * label. Both paths then send the matching status command. Any exception, including one from
     * casting the activity or sending the command, is printed and swallowed.
     */
    private void setMeasuring(boolean measure) {
        try {
            if (measure) {
                if (getActivity() != null) {
                    ((BloodPressureOxygenActivity) getActivity()).showLoading();
                }
                btnStart.setText(getString(R.string.blood_btnMeasuring));
                handler.postDelayed(runnable, 60000);
            } else {
                handler.removeCallbacks(runnable);
                if (getActivity() != null) {
                    ((BloodPressureOxygenActivity) getActivity()).disLoading();
                }
                btnStart.setText(getString(R.string.blood_btnMeasure));
            }
            Log.d("dorlebex019", "onViewClicked: setBloodOxygenStatus " + measure);
            // The command bytes are built from the flag and sent in the same step, so the watch
            // receives both start and stop requests.
            byte[] data = SNCMD.getInstance().setBloodOxygenStatus(measure);
            SNBLEManager.getInstance().sendCMD(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateData(Message msg) {
        List<SportRecord> recordList = (List<SportRecord>) msg.obj;
        records.clear();
        records.addAll(recordList);

        // The list and scroll view are resized only while the views are still bound.
        if (adapter != null && bloodList != null && scrollView != null) {
            // Gives the list an explicit height of one row per record before notifying the
            // adapter, then asks the scroll view to lay out again.
            setListHeight(records.size());
            adapter.notifyDataSetChanged();
            scrollView.requestLayout();
        }

        // Only type 2 records count toward high, low and the sum. The value is read from getValue()
        // as an integer. An empty day shows 0 for all three.
        int high = 0, low = 0, avg = 0;
        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                SportRecord sportRecord = recordList.get(i);
                if (sportRecord.getType() == 2) {
                    avg += Integer.parseInt(sportRecord.getValue());
                    // The record at index 0, when it is type 2, seeds both high and low.
                    if (i == 0) {
                        high = Integer.parseInt(sportRecord.getValue());
                        low = Integer.parseInt(sportRecord.getValue());
                    } else {
                        if (high < Integer.parseInt(sportRecord.getValue())) {
                            high = Integer.parseInt(sportRecord.getValue());
                        }
                        // A reading replaces low when it is smaller or while low is still 0. With
                        // type-2 values 97, 95 and 98, high ends at 98 and low at 95.
                        if (low > Integer.parseInt(sportRecord.getValue()) || low == 0) {
                            low = Integer.parseInt(sportRecord.getValue());
                        }
                    }
                }
            }

            // Integer division truncates: a sum of 290 over 3 records shows 96.
            avg = avg / recordList.size();
        }
        if (oxygenHigh != null) {
            oxygenHigh.setText(String.valueOf(high));
        }
        if (oxygenAvg != null) {
            oxygenAvg.setText(String.valueOf(avg));
        }

        if (oxygenLow != null) {
            oxygenLow.setText(String.valueOf(low));
        }


        if (oxygenView != null) {
            // The chart receives at most the first seven records of the day.
            oxygenView.setData(limitToSeven(recordList));
        }

    }

    /**
     * Fires when no type-2 event has arrived within 60 seconds of starting. It clears the flag and
     * calls setMeasuring(false), which also sends the stop command, then shows a tip if the
     * fragment is still attached.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //测量超时
            measuring = false;
            setMeasuring(false);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.blood_tip), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Delivered on the main thread. Type 2 reloads today's data and stops the measurement, which
     * cancels the timeout and sends a stop command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBloodPressure(BleEvent data) {
        if (data.getType() == 2) {
            try {
                initView();
                measuring = false;
                setMeasuring(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the height to `size` times the pixel value DensityUtil gives for 50 dp. The cast
     * requires the list's parent to be a LinearLayout.
     */
    public void setListHeight(int size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bloodList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = size * DensityUtil.dpToPx(50.0F, HitFitApplication.getInstance());
        bloodList.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.blood_oxygen_day_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // The check avoids registering twice, since onCreateView can run again for the same
        // fragment.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
        // For DEVICE_026 the start control is hidden, so no measurement can be started from this
        // screen.
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026) {
            startLayout.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending timeout so it cannot run against views that are about to be unbound.
        handler.removeCallbacks(runnable);
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Swaps the right-arrow icon to match whether the button is enabled.
     */
    void updateNextButtonIcon() {
        if (btnNext != null) {
            if (btnNext.isEnabled()) {
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }

    @OnClick({R.id.btn_pre, R.id.btn_next, R.id.btn_start, R.id.start_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // Stepping back always makes a later day available, so next is re-enabled.
                date = DateUtils.previousDay(date);
                updateDateText();
                btnNext.setEnabled(true);
                updateNextButtonIcon();
                loadRecords();
                break;
            case R.id.btn_next:
                date = DateUtils.nextDay(date);
                updateDateText();
                String today = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
                // Next is disabled once the selected day's string equals today's, which stops
                // paging into the future.
                if (date.equals(today)) {
                    btnNext.setEnabled(false);
                }
                updateNextButtonIcon();
                loadRecords();
                break;
            // Both the layout and the button toggle the same flag, so a tap on either starts or
            // stops a measurement.
            case R.id.start_layout:
            case R.id.btn_start:
                measuring = !measuring;
                setMeasuring(measuring);
                break;

        }
    }
}
