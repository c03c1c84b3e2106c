package com.dorlebex.hitfitpro.main.sidepage.alarm.service;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.dorlebex.connectgear.R;

import alarm.AlarmDialog;

/**
 * 闹钟对话框
 */
public class ClockAlarmActivity extends Activity {

    /**
     * Both are assigned only when the flag selects them, and the click handler checks the same
     * flag before touching them, so the two checks must stay in step.
     */
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;


    /**
     * 当闹钟响的时候，自定义一个对话框显示
     *
     * @param msg 展示语句
     */
    private void showAlarmAlert(String msg, final int flag) {
        // 播放铃声
        if (flag == 1 || flag == 2) {
            // Flag 1 or 2 plays the ringtone, looped until the user closes the dialog. Flag 0
            // vibrates only, and any other value does neither.
            // The ringtone chosen for the alarm, else (none chosen, or it cannot be played) the app's own.
            String ringtone = getIntent().getStringExtra("ringtone");
            mediaPlayer = ringtone != null ? MediaPlayer.create(this, Uri.parse(ringtone)) : null;
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.in_call_alarm);
            }
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }

        // 设置震动
        if (flag == 0 || flag == 2) {
            // Flag 0 or 2 vibrates. Repeat index 0 loops the whole pattern until cancel.
            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // 立即震动，震(100ms)->停(10ms)->震(100ms)停(600ms)，循环震动
            vibrator.vibrate(new long[]{100, 10, 100, 600}, 0);
        }

        final AlarmDialog dialog = new AlarmDialog(this, R.style.Dialog);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                finish();
            }
        });
        dialog.show();

        dialog.setTitle(getResources().getString(R.string.alarmCenter_alarmAlerts));

        dialog.setMessage(msg);

        dialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm and cancel buttons close the alert here; back is handled by the
                // cancel listener and onDestroy. Sound and vibration are
                // stopped before the dialog and activity go away.
                if (dialog.confirmButton == v || dialog.cancelButton == v) {
                    if (flag == 1 || flag == 2) {
                        // 停止播放铃声
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    if (flag == 0 || flag == 2) {
                        // 停止震动
                        vibrator.cancel();
                        vibrator = null;
                    }

                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_alarm);

        // 取出数据
        String msg = getIntent().getStringExtra("msg");
        // A missing flag defaults to 0, which means vibration only.
        int flag = getIntent().getIntExtra("flag", 0);

        // 调用显示对话框方法
        showAlarmAlert(msg, flag);
    }

    @Override
    protected void onDestroy() {
        stopAlarm();
        super.onDestroy();
    }

    private void stopAlarm() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }
}
