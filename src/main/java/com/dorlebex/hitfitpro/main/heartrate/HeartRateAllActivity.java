/*
 * Shows the heart-rate screens in one activity. On creation it asks the health database, on a
 * background thread, whether any heart-rate data exists. A main-thread handler then shows either a
 * ViewPager with two tabs or a "no data" panel. A `dirty` flag comes from ReadyEvent over
 * EventBus, which is registered from onStart to onStop. On back, that flag decides whether to post
 * SelectedEvent straight away, ask through a dialog first, or just close. The confirm button in
 * the no-data panel offers device binding when no BLE device is connected.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ble.BleManager;
import dialog.CommonDialog;
import app.brabelor.PagerFragmentAdapter;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.event.ReadyEvent;
import com.dorlebex.hitfitpro.common.event.SelectedEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class HeartRateAllActivity extends AppCompatActivity {

    @BindView(R.id.heart_rate_back)
    ImageView heartRateBack;
    @BindView(R.id.about_heart)
    ImageView aboutHeart;
    @BindView(R.id.heart_rate_title)
    RelativeLayout heartRateTitle;
    @BindView(R.id.tab_choiceType)
    XTabLayout tabChoiceType;
    @BindView(R.id.viewpager_choiceType)
    ViewPager viewpagerChoiceType;
    @BindView(R.id.rlay_typeChoice)
    RelativeLayout rlayTypeChoice;
    @BindView(R.id.iv_heartNoData)
    ImageView ivHeartNoData;
    @BindView(R.id.tv_noHeartData)
    NormalTextView tvNoHeartData;
    @BindView(R.id.btn_confirm)
    NormalButton btnConfirm;
    @BindView(R.id.rlay_noHeartRateData)
    RelativeLayout rlayNoHeartRateData;

    /**
     * Both dialogs are kept in fields so that their click listeners can dismiss the very instance
     * they belong to; each show call builds a new one.
     */
    CommonDialog noDeviceDialog;
    CommonDialog closeDialog;
    /**
     * Mirrors the latest ReadyEvent.isReady() value; handleBack reads it to decide whether leaving
     * needs a SelectedEvent or a confirmation.
     */
    boolean dirty = false;

    /**
     * Bound to the main looper so that the background result from initData is applied to views on
     * the UI thread; msg.obj carries the Boolean autoboxed in initData, and the cast unboxes it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((boolean)msg.obj){
                // The tabs are built only when data exists, so the ViewPager has no adapter while
                // the no-data panel is shown.
                initTabs();

                rlayNoHeartRateData.setVisibility(View.GONE);
                rlayTypeChoice.setVisibility(View.VISIBLE);
            }else {
                rlayNoHeartRateData.setVisibility(View.VISIBLE);
                rlayTypeChoice.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Titles and fragments are paired by list index: the first title goes with StaticFragment and
     * the second with DynamicFragment. setupWithViewPager then takes the tab texts from the
     * adapter.
     */
    private void initTabs() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        strings.add(getString(R.string.gpsImageShare_tabRoutine));
        strings.add(getString(R.string.gpsImageShare_tabDetailed));

        fragments.add(new StaticFragment());
        fragments.add(new DynamicFragment());

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, strings);
        viewpagerChoiceType.setAdapter(adapter);
        tabChoiceType.setupWithViewPager(viewpagerChoiceType);

    }

    /**
     * Keeps the database query off the main thread; the answer reaches the UI only through the
     * handler message.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean hasHeartRateData = HealthDataManager.getInstance().hasHeartRateData();
                Message message = new Message();
                message.obj = hasHeartRateData;
                handler.sendMessage(message);
            }
        }).start();
    }


    /**
     * On the first page a dirty state posts SelectedEvent(false) and closes without asking. On the
     * second page a dirty state asks through the close dialog. When nothing is dirty the activity
     * just finishes.
     */
    private void handleBack() {
        if (viewpagerChoiceType.getCurrentItem() == 0) {
            if (dirty) {
                EventBus.getDefault().post(new SelectedEvent(false));
            }
            finish();
        } else {
            if (dirty) {
                showCloseDialog();
            } else {
                finish();
            }
        }
    }

    private void showNoDeviceDialog() {
        noDeviceDialog = new CommonDialog.CommonDialogBuilder(HeartRateAllActivity.this)
                .setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, getString(R.string.heartRate_noDevice))
                .setText(R.id.tv_title,getString(R.string.deviceCenter_syshints))
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noDeviceDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        noDeviceDialog.dismiss();
                        DeviceTypeManager.getInstance().startBindingActivity(HeartRateAllActivity.this);
                    }
                }).build();
        noDeviceDialog.show();
    }

    /**
     * Both buttons finish the activity, but each first posts its own answer: cancel posts
     * SelectedEvent(false) and confirm posts SelectedEvent(true).
     */
    private void showCloseDialog() {
        closeDialog = new CommonDialog.CommonDialogBuilder(HeartRateAllActivity.this)
                .setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, getString(R.string.heartRate_tipClose))
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SelectedEvent(false));
                        closeDialog.dismiss();
                        finish();
                    }
                })
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SelectedEvent(true));
                        closeDialog.dismiss();
                        finish();
                    }
                }).build();
        closeDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_all);
        ButterKnife.bind(this);

        // Called after ButterKnife.bind because the handler writes to the bound layouts.
        initData();
    }

    @OnClick({R.id.heart_rate_back, R.id.about_heart,R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heart_rate_back:
                handleBack();
                break;
            case R.id.about_heart:
                if (DateUtils.isIntervalElapsed(500L))
                    startActivity(new Intent(HeartRateAllActivity.this, HeartRateKnowledgeActivity.class));
                break;
            case R.id.btn_confirm:
                // With a device connected this button does nothing here; the dialog appears only
                // when no BLE connection exists.
                if (!BleManager.getInstance().isAnyConnected()){
                    showNoDeviceDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, the same thread on which handleBack
     * reads dirty. Events posted while the activity is stopped are not received, because it is
     * unregistered then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isDynamicHeartRate(ReadyEvent event) {
        dirty = event.isReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is balanced by unregister in onStop, so each start/stop cycle
        // registers exactly once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
