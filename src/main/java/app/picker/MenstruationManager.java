/*
 * Lazily created singleton that loads the CycleRecord stored under "MENSTRUAL3". It counts whole
 * days since the record's last date and moves that date forward once a full cycle has passed. It
 * then classifies the day as type 1, 2 or 3 and saves the record after each step. A change of type
 * marks the record red and can post a BubbleMessage.
 */
package app.picker;

import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.BubbleMessage;
import com.dorlebex.hitfitpro.main.sidepage.menstruation.entity.CycleRecord;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

//经期状态管理
public class MenstruationManager {

    private static MenstruationManager instance = null;

    private void notifyStatusChange(boolean isNotification) {
        // Posts only when the reminder preference is on and the caller asked for notification.
        if (SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "MENSTRUAL_REMINDER", false)) {
            if (isNotification) {
                BubbleMessage bubbleMessage = new BubbleMessage("Have a new menstrual status");
                bubbleMessage.setType(3);
                EventBus.getDefault().post(bubbleMessage);
            }
        }
    }

    //更新经期状态
    private CycleRecord updateCycleStatus(CycleRecord record, boolean isNotification) {
        int periodLength = record.getPeriodLength();
        int menstrualLength = record.getMenstrualLength();

        long lastDay = DateUtils.parseDateMillis(record.getLastDate());
        long day;
        // Anything under 86,400,000 ms (one day) counts as day 0; otherwise whole days are
        // counted, so 50 hours gives day 2.
        if (System.currentTimeMillis() - lastDay < 86400000) {
            day = 0L;
        } else {
            day = (System.currentTimeMillis() - lastDay) / 86400000;
        }

        // With a 28-day cycle and 30 days elapsed, day becomes 2 and the last date is reset to two
        // days ago. A menstrualLength of 0 makes the modulo throw ArithmeticException.
        if (day >= menstrualLength) {
            day %= menstrualLength;
            applyCycleState(record, 0, day, isNotification);
        }

        if (day < periodLength) {
            applyCycleState(record, 1, day, isNotification);
        } else {
            // Type 2 covers days from menstrualLength - 19 to menstrualLength - 10; for a 28-day
            // cycle that is days 9 to 18.
            if (menstrualLength - 19 <= day) {
                int fertile = menstrualLength - 10;
                if (fertile >= day) {
                    applyCycleState(record, 2, day, isNotification);
                    return record;
                }
            }
            applyCycleState(record, 3, day, isNotification);
        }
        return record;
    }

    /**
     * Type 0 only rewrites and stores the last date and leaves the type alone. Every call saves
     * the whole record under "MENSTRUAL3".
     */
    private void applyCycleState(CycleRecord record, int type, long day, boolean notify) {
        switch (type) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -(int) day);

                record.setLastDate(DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));

                SharedPrefsHelper.putString2(HitFitApplication.getInstance(), "MENSTRUAL_LAST", record.getLastDate());

                break;
            default:
                if (type != record.getType()) {
                    record.setRed(true);
                    notifyStatusChange(notify);
                }
                record.setType(type);
                break;
        }
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "MENSTRUAL3", record);
    }

    /**
     * Returns null when no record has been stored.
     */
    public CycleRecord loadCycleStatus(boolean notify) {
        CycleRecord cycleRecord = (CycleRecord) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "MENSTRUAL3");
        if (cycleRecord != null) {
            return updateCycleStatus(cycleRecord, notify);
        }
        return null;
    }

    public static MenstruationManager getInstance() {
        if (instance == null) {
            instance = new MenstruationManager();
        }
        return instance;
    }
}
