/*
 * Provides a screen whose buttons each send one fixed pedometer command, clear the text area, or
 * push a watch face built from image files in the app's cache "dial" folder. Each command is a
 * get, ret or set call with a numeric id and a text argument. The activity registers with the
 * default EventBus in onStart and unregisters in onDestroy. While registered, it shows transfer
 * progress events in the text area on the main thread.
 */
package com.dorlebex.hitfitpro.test;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dial.DialFace;

import app.dial.DialManager;

import app.wristband.sync.PedometerCommands;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.TransferProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class TestAct extends BaseActivity {
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.print_area)
    TextView printArea;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.button8)
    Button button8;
    Handler handler = new Handler();

    /**
     * Creates the cache "dial" folder when absent, so an empty folder yields a DialFace with no
     * paths set.
     */
    private DialFace buildDialConfig(){
        File rootCache = HitFitApplication.getInstance().getCacheDir();
        File cacheDir = new File(rootCache,"dial");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        DialFace dialConfig = new DialFace();
        //按文件名匹配缓存目录下的表盘图片资源
        File[] files = cacheDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Matching uses contains on the file name, so "hour_hand_v2.png" sets the hour path,
            // and one name holding several keys sets several paths. When more than one file
            // matches the same key, the one listed last wins, and listFiles gives no fixed order.
            if (files[i].getName().contains("preview")) {
                dialConfig.setPreviewPath(files[i].getAbsolutePath());
            }
            if (files[i].getName().contains("clock_bg")) {
                dialConfig.setBackgroundPath(files[i].getAbsolutePath());
            }
            if (files[i].getName().contains("hour_hand")) {
                dialConfig.setHourPath(files[i].getAbsolutePath());
            }
            if (files[i].getName().contains("minute_hand")) {
                dialConfig.setMinutePath(files[i].getAbsolutePath());
            }
            if (files[i].getName().contains("second_hand")) {
                dialConfig.setSecondPath(files[i].getAbsolutePath());
            }
        }
        return dialConfig;
    }

    private void pushDialToWatch(){
        //获取DialConfig对象
        DialFace dialConfig = buildDialConfig();

        //开始推送
        DialManager.getInstance().startPush(dialConfig);
        // The label is reset after startPush returns; later SENDING events in onEventMessage
        // replace it with the live percentage.
        printArea.setText("进度 0 %");
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_test2);
        // bind must follow setContentView, because the generated binding looks the views up in the
        // layout just inflated, and a missing id throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN delivery lets this method touch printArea even when the event is posted from a
     * background thread. Only SENDING changes the text; every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TransferProgress progress){
        switch (progress.getStatus()) {
            case SENDING: //:进度
                printArea.setText("进度 " + progress.getProgress() + " %");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with removal only in onDestroy, so after onStop and a new
        // onStart the activity is still registered. The guard stops it registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button2:
                PedometerCommands.getInstance().sendGet(50, "");
                break;
            case R.id.button3:
                PedometerCommands.getInstance().sendGet(51, "1");
                break;
            case R.id.button4:
                PedometerCommands.getInstance().sendRet(51, "1");
                break;
            case R.id.button5:
                PedometerCommands.getInstance().sendGet(51, "2");
                break;
            case R.id.button6:
                PedometerCommands.getInstance().sendSet(50, "18,30,6,30");
                break;
            case R.id.button7:
                printArea.setText("");
                break;
            case R.id.button8:
                pushDialToWatch();
                break;
            default:
                break;
        }
    }
}
