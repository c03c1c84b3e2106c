/*
 * Runs when a scheduled alarm fires. It first re-arms the alarm if the intent carries an interval,
 * then opens ClockAlarmActivity with the message, the sound or vibration flag and the ringtone
 * taken from the firing intent.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alarm.AlarmScheduler;

/**
 * 重写BroadcastReceiver, 接收并处理闹钟逻辑
 */

public class LoongggAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 取出数据
        String msg = intent.getStringExtra("msg");
        long intervalMillis = intent.getLongExtra("intervalMillis", 0);
        // A zero or missing interval means a one-off alarm; otherwise the same intent is scheduled
        // again that many milliseconds from now.
        if (intervalMillis != 0) {
            // 重新设置闹钟
            AlarmScheduler.reschedule(context, System.currentTimeMillis() + intervalMillis, intent);
        }

        int flag = intent.getIntExtra("soundOrVibrator", 0);

        // 显示闹钟提示框
        Intent i = new Intent(context, ClockAlarmActivity.class);
        i.putExtra("msg", msg);
        i.putExtra("flag", flag);
        i.putExtra("ringtone", intent.getStringExtra("ringtone"));
        // Needed because a receiver's context is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
