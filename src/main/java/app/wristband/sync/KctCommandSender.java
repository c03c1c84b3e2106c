/*
 * Turns stored user settings and database records into command packets for one band protocol and
 * sends them. Overrides read their inputs when called, from SharedPrefsHelper through the
 * application instance or from HealthDataManager. Each then fills a parameter map or argument
 * list, packs it with a BLEBluetoothManager a2d packer and hands the bytes to the
 * KCTBluetoothManager singleton. The class keeps no fields of its own, so nothing carries over
 * between calls. Some overrides run the superclass method before sending, and syncData hands off
 * to DeviceDataReceiver instead of building a packet here.
 */
package app.wristband.sync;

import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.bean.HandWristSettings;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.BLEBluetoothManager;

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KctCommandSender extends WristbandDataHandler {
    @Override
    public void enableContinuousHr() {
        // Stored heart-rate times are half-hour slot indices, so 0 to 47 spans the day. The switch
        // defaults to on when it was never saved.
        boolean open = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.heartRateSwitchKey, true);
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.heartRateStartTime020Key, 0);
        // The end slot is moved one on so that its own half hour is covered; the default 47
        // becomes 48, which is 24:00.
        int endTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.heartRateEndTime020Key, 47) + 1;
        Log.d("fitband1", "setHeartRateTimeZone: ");
        HashMap<String, Object> paramMap = new HashMap<>();
        // 打开
        paramMap.put("enable", open);
        // Slot times 30 gives minutes from midnight, which is split into hour and minute. Start
        // slot 17 gives 510 minutes, so 8:30; end 48 gives 1440, so hour 24 and minute 0.
        paramMap.put("startHour", startTime * 30 / 60);
        paramMap.put("startMin", startTime * 30 % 60);
        paramMap.put("endHour", endTime * 30 / 60);
        paramMap.put("endMin", endTime * 30 % 60);
        // 间隔 30min
        paramMap.put("interval", 30);
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setAutoHeartData_pack(paramMap);
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void syncDrinkReminder() {
        // The weekday array is read back as a whole object and is null when nothing was saved.
        boolean[] weekdays = (boolean[]) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.waterWeekdayKey);
        boolean isOpen = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.waterSwitchKey, false);
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterStartTime020Key, 0);
        // Unlike the heart-rate window, these values go out as whole hours with minute 0. The end
        // hour is moved one on, so the default 23 becomes 24.
        int endTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterEndTime020Key, 23) + 1;
        String repeat = "00000000";
        // A stored array must hold at least seven entries. Entries 1 to 6 come first and entry 0
        // goes last, so {true,false,false,false,false,false,true} gives "0000011". Without an
        // array the all-zero default string is sent.
        if (weekdays != null) {
            repeat = "" +
                    (weekdays[1] ? 1 : 0) +
                    (weekdays[2] ? 1 : 0) +
                    (weekdays[3] ? 1 : 0) +
                    (weekdays[4] ? 1 : 0) +
                    (weekdays[5] ? 1 : 0) +
                    (weekdays[6] ? 1 : 0) +
                    (weekdays[0] ? 1 : 0);
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        // 打开
        paramMap.put("enable", isOpen);
        // 开始时间
        paramMap.put("startHour", startTime);
        paramMap.put("startMin", 0);
        // 结束时间
        paramMap.put("endHour", endTime);
        paramMap.put("endMin", 0);
        // 重复天
        paramMap.put("repeat", repeat);
        // 间隔
        paramMap.put("interval", 60);
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setDrink_pack(paramMap);
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void setAlertMode(Object arg) {
        // Any argument that is not an Integer sends nothing.
        if (arg instanceof Integer) {
            byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setAlertMode_pack((int) arg);
            KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
        }
    }

    @Override
    public void findWatch() {
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_findDevice_pack();
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void syncAlarms(Object arg) {
        // Every listed alarm is packed into one buffer, so the whole list goes out in a single
        // send.
        List<Alarm2> alarms = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        ArrayList<HashMap<String, Object>> alarmItems = new ArrayList<>();
        for (Alarm2 alarm : alarms) {
            // Reminder time is taken as seconds from midnight: 27000 gives hour 7 and minute 30.
            HashMap<String, Object> item = new HashMap<>();
            String repeat;
            // An empty repeat string is replaced by seven zeros so the substring calls have a
            // first character. The first day flag is then moved to the end, so "1000001" becomes
            // "0000011", the same rotation the weekday arrays get in the reminder methods.
            if (alarm.getRepeat().length() < 1)
                repeat = "0000000";
            else repeat = alarm.getRepeat();
            // 截取第一位
            String head = repeat.substring(0, 1);
            // 打开
            item.put("enable", alarm.isStatus());
            // 时
            item.put("hour", (int) (alarm.getReminderTime() / 3600));
            // 分
            item.put("minute", (int) (alarm.getReminderTime() % 3600 / 60));
            // 重复天
            item.put("repeat", repeat.substring(1) + head);
            // Every alarm entry is sent with type 1.
            item.put("type", 1);
            alarmItems.add(item);
        }
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setAlarmClock_pack(alarmItems);
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void syncSedentaryReminder(Object arg) {
        boolean isOpen = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.sedentaryOpen020Key, false);
        Log.d("fitband_device_sed", "watch io 020 get\t" + isOpen);
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryStartTime020Key1, 0);
        // Start and end are whole values with defaults 0 and 23. The end is moved one on, so 23
        // becomes 24. The repeat string is built exactly as in syncDrinkReminder.
        int endTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryEndTime020Key, 23) + 1;
        boolean[] weekdays = (boolean[]) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.sedentaryWeekdayKey);
        String repeat = "00000000";
        if (weekdays != null) {
            repeat = "" +
                    (weekdays[1] ? 1 : 0) +
                    (weekdays[2] ? 1 : 0) +
                    (weekdays[3] ? 1 : 0) +
                    (weekdays[4] ? 1 : 0) +
                    (weekdays[5] ? 1 : 0) +
                    (weekdays[6] ? 1 : 0) +
                    (weekdays[0] ? 1 : 0);
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        // 打开
        paramMap.put("enable", isOpen);
        // 开始时间
        paramMap.put("start", startTime);
        // 结束时间
        paramMap.put("end", endTime);
        // 重复天
        paramMap.put("repeat", repeat);
        // 间隔
        paramMap.put("time", 60);
        // 阈值
        paramMap.put("threshold", 30);

        // The 60 interval and the 30 threshold in the map are fixed values and are not read from
        // settings.
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setSedentary_pack(paramMap);
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void setDoNotDisturb(boolean fullDay) {
        // Do-not-disturb reads half-hour slots, and the end slot is moved one on so its half hour
        // is included.
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key, 0);
        int endTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key, 0) + 1;
        // Slot divided by two gives the hour, and an odd slot adds 30 minutes. Start 44 gives
        // 22:00; stored end 13 becomes 14 and gives 7:00. With nothing saved the window runs from
        // 0:00 to 0:30.
        int startHour = startTime / 2;
        int startMinute = (startTime % 2) * 30;
        int stopHour = endTime / 2;
        int stopMinute = (endTime % 2) * 30;
        HashMap<String, Object> paramMap = new HashMap<>();
        // The window is switched on only when fullDay is false.
        paramMap.put("enable", !fullDay);
        paramMap.put("startHour", startHour);
        paramMap.put("startMin", startMinute);
        paramMap.put("endHour", stopHour);
        paramMap.put("endMin", stopMinute);
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setDisturb_pack(paramMap);
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
        Log.d("fitband_disturb", (!fullDay) + "\tstart\t" + startHour + ":" + startMinute + "\tend\t" + stopHour + ":" + stopMinute);
    }

    @Override
    public void syncTime(String arg) {
        // The superclass step runs first. Then the time packet and the system data packet are sent
        // in that order as two separate sends.
        super.syncTime(arg);
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_settime_pack();
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
        buff = BLEBluetoothManager.BLE_COMMAND_a2d_setSystemData_pack(HitFitApplication.getInstance());
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void setCameraMode(boolean on) {
        super.setCameraMode(on);
        // The band takes 1 to enter camera mode and 2 to leave it.
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setTakePhoto_pack(
                on ? 1 : 2
        );
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void setUnitSystem(boolean imperial) {
        super.setUnitSystem(imperial);
        // Both units travel in one packet. The stored temperature flag is therefore read back and
        // sent alongside the new distance setting.
        int isF = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitTempKey, AppConfig.primaryFlag) ? 1 : 0;
        Log.d("fitband0531", "unit isI\t" + imperial);
        Log.d("fitband0531", "unit isF\t" + (isF != 0));
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setUnit_pack(
                imperial ? 1 : 0,
                isF
        );
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void syncUserInfo(String arg) {
        UserProfile userInfo = HealthDataManager.getInstance().getUser();
        // With no stored user nothing is sent.
        if (userInfo != null) {
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            // A true gender flag maps to 1 and false maps to 0.
            paramMap.put("sex", userInfo.getGender() ? 1 : 0);
            paramMap.put("weight", userInfo.getWeight());
            paramMap.put("height", userInfo.getHeight());
            // Age is sent as a fixed 25. The step goal is added only when a current goal record
            // exists.
            paramMap.put("age", 25);
            DayStepRecord goal = HealthDataManager.getInstance().getCurrentGoal();
            if (goal != null)
                paramMap.put("goal", goal.getDayStep());
            byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setInformation_pack(HitFitApplication.getInstance(), paramMap);
            KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
        }
    }

    @Override
    public void setTemperatureUnit(boolean fahrenheit) {
        super.setTemperatureUnit(fahrenheit);
        // The stored distance flag is read back so the shared unit packet keeps it while the
        // temperature unit changes.
        int isI = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, AppConfig.secondaryFlag) ? 1 : 0;
        Log.d("fitband0531", "temp isI\t" + (isI != 0));
        Log.d("fitband0531", "temp isF\t" + fahrenheit);
        byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setUnit_pack(
                isI,
                fahrenheit ? 1 : 0
        );
        KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
    }

    @Override
    public void sendSettings(Object data) {
        // Anything that is not a HandWristSettings is ignored without sending.
        if (data instanceof HandWristSettings) {
            HandWristSettings item = (HandWristSettings) data;
            byte[] buff = BLEBluetoothManager.BLE_COMMAND_a2d_setGestureData_pack(
                    item.getHand(), item.isRaise(), item.isWrist()
            );
            KCTBluetoothManager.getInstance().sendCommand_a2d(buff);
        }
    }

    @Override
    public void requestDeviceInfo() {
        byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_getBraceletSet_pack();
        KCTBluetoothManager.getInstance().sendCommand_a2d(bytes);
    }

    @Override
    public void syncData() {
        // Data fetching is delegated to DeviceDataReceiver instead of a request packet being sent
        // from here.
        DeviceDataReceiver.getInstance().syncData020();
    }
}
