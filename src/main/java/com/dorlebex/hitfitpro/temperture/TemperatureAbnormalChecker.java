/*
 * Checks body-temperature records for a run of at least consecutiveThreshold (5) back-to-back
 * readings at or above feverThreshold (37.3). If a date has such a run, it opens
 * TemperatureTipActivity. isAbnormalOnDate loads the date's records from HealthDataManager and
 * scans them. isAbnormalInList runs the same scan on a list the caller supplies. checkDate joins
 * the date scan to showTipActivity, which returns early when a stored boolean flag is set.
 * getInstance creates one shared instance on first call, with no locking.
 */
package com.dorlebex.hitfitpro.temperture;

import android.content.Intent;
import android.util.Log;

import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import java.util.List;

/**
 * 检查体温连续异常的辅助类
 */
public class TemperatureAbnormalChecker {
    /**
     * Public and created lazily by getInstance, so code that reads the field directly can see null
     * before the first getInstance call.
     */
    public static TemperatureAbnormalChecker instance;

    /**
     * 触发体温异常记录的连续点的数量
     */
    private int consecutiveThreshold = 5;

    /**
     * 触发体温异常记录的温度的阈值
     */
    private float feverThreshold = 37.3f;

    public TemperatureAbnormalChecker() {
    }

    /**
     * 判断指定日期是否存在体温异常，
     * 当日期当日存在至少5个连续温度不低于37.3度则记录为异常
     */
    private boolean isAbnormalOnDate(String date) {
        // The first comma-separated field of each record's getValue() is parsed as the temperature.
        // A non-numeric field throws NumberFormatException.
        List<SportRecord> bloodType3List = HealthDataManager.getInstance().listBloodType3ByDate(date);
        //超过体温阈值的体温个数
        int highTempCount = 0;
        // isAbnormal is only ever set to true, so one qualifying run anywhere in the list is
        // enough. For example, 37.5, 37.6, 37.4, 37.8, 37.3, 36.9 gives a count of 5 when 36.9
        // arrives, which returns true.
        boolean isAbnormal = false;
        for (int i = 0; i < bloodType3List.size(); i++) {
            float temp = Float.parseFloat(bloodType3List.get(i).getValue().split(",")[0]);
            if (temp >= feverThreshold) {
                highTempCount++;
            } else {
                // A run is judged when a reading below the threshold ends it, and the count then
                // restarts from zero.
                if (highTempCount >= consecutiveThreshold) {
                    isAbnormal = true;
                }
                highTempCount = 0;
            }

        }
        // A run that lasts to the end of the list has no lower reading to close it, so it is
        // checked here once the loop ends.
        if (highTempCount >= consecutiveThreshold) {
            isAbnormal = true;
        }
        return isAbnormal;
    }

    public static TemperatureAbnormalChecker getInstance() {
        if (instance == null) {
            instance = new TemperatureAbnormalChecker();
        }
        return instance;
    }

    public boolean isAbnormalInList(List<SportRecord> sportRecordList) {
        //超过体温阈值的体温个数
        int count = 0;
        boolean isAbnormal = false;
        // Uses the same run scan as isAbnormalOnDate. The first comma-separated field of each
        // value is parsed with Float.parseFloat, so a non-numeric field throws
        // NumberFormatException. An empty list returns false.
        for (int i = 0; i < sportRecordList.size(); i++) {
            float temp = Float.parseFloat(sportRecordList.get(i).getValue().split(",")[0]);
            if (temp >= feverThreshold) {
                count++;
            } else {
                if (count >= consecutiveThreshold) {
                    isAbnormal = true;
                }
                count = 0;
            }

        }
        if (count >= consecutiveThreshold) {
            isAbnormal = true;
        }
        return isAbnormal;
    }

    /**
     * Shows the tip only when the date's records contain a qualifying run. Otherwise nothing
     * happens.
     */
    public void checkDate(String followDate) {
        if (isAbnormalOnDate(followDate)) {
            Log.v("ABC_TEST", "checkDateAbnormal \u8df3\u8f6c");
            showTipActivity();
        }
    }

    /**
     * 显示提示用户体温异常的界面
     */
    public void showTipActivity() {
        // When the preference "TemperatureTipActivity" is true the tip is skipped. It defaults to
        // false, so the tip opens until that flag is stored.
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TemperatureTipActivity", false)) {
            return;
        }

        Intent intent = new Intent(HitFitApplication.getInstance(), TemperatureTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 从非Activity的Context启动需要新任务标志
        HitFitApplication.getInstance().startActivity(intent);
    }
}
