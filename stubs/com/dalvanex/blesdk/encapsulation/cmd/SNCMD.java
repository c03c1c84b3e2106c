// Stand-in for the SN BLE SDK command builders (com.dalvanex.blesdk.encapsulation.cmd.SNCMD).
// A frame is the head byte (HEAD_STR in hex) followed by the command name (UTF) and its arguments as
// one serialized Object[]; readFrame reads one back.
package com.dalvanex.blesdk.encapsulation.cmd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SNCMD {

    public static final String HEAD_STR = "AA";
    private static final int HEAD = 0xAA;

    private static SNCMD instance;

    public static synchronized SNCMD getInstance() {
        if (instance == null) {
            instance = new SNCMD();
        }
        return instance;
    }

    private static byte[] frame(String name, Object... args) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(HEAD);
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeUTF(name);
            out.writeObject(args);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static List<byte[]> frames(String name, Object... args) {
        List<byte[]> list = new ArrayList<>();
        list.add(frame(name, args));
        return list;
    }

    /** Reads a frame built here: [0] the command name, [1] the Object[] arguments. */
    public static Object[] readFrame(byte[] frame) throws IOException, ClassNotFoundException {
        if (frame.length == 0 || (frame[0] & 0xff) != HEAD) {
            throw new IOException("not a command frame");
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
        String name = in.readUTF();
        Object[] args = (Object[]) in.readObject();
        return new Object[]{name, args};
    }

    public byte[] setDrinkReminderInfo(boolean enable, boolean[] weekdays, int startHour, int startMinute,
                                       int endHour, int endMinute, int interval) {
        return frame("setDrinkReminderInfo", enable, weekdays, startHour, startMinute, endHour, endMinute, interval);
    }

    public byte[] setSedentaryReminderInfo(boolean enable, boolean[] weekdays, int startHour, int startMinute,
                                           int endHour, int endMinute, int interval) {
        return frame("setSedentaryReminderInfo", enable, weekdays, startHour, startMinute, endHour, endMinute, interval);
    }

    public byte[] setAlarmReminderInfo(boolean enable, int index, boolean[] weekdays, int hour, int minute, int type) {
        return frame("setAlarmReminderInfo", enable, index, weekdays, hour, minute, type);
    }

    public byte[] setScheduleReminderInfo(boolean enable, int index, String dateTime, int type) {
        return frame("setScheduleReminderInfo", enable, index, dateTime, type);
    }

    public byte[] setFindDeviceStatus(boolean find) {
        return frame("setFindDeviceStatus", find);
    }

    public byte[] setDeviceTime(long millis) {
        return frame("setDeviceTime", millis);
    }

    public byte[] setDeviceWeatherInfo(Integer code, int now, int max, int min, int dayIndex) {
        return frame("setDeviceWeatherInfo", code, now, max, min, dayIndex);
    }

    public byte[] setCameraModeStatus(boolean on) {
        return frame("setCameraModeStatus", on);
    }

    public byte[] setDeviceUserInfo(int sex, int age, float height, float weight, int handedness, int timeFormat,
                                    int distanceUnit, int temperatureUnit, int language, int targetSteps) {
        return frame("setDeviceUserInfo", sex, age, height, weight, handedness, timeFormat, distanceUnit,
                temperatureUnit, language, targetSteps);
    }

    public byte[] setDeviceNightModeInfo(boolean enable, int startHour, int startMinute, int endHour, int endMinute) {
        return frame("setDeviceNightModeInfo", enable, startHour, startMinute, endHour, endMinute);
    }

    public byte[] setDeviceConfigInfo(boolean flag1, boolean turnWristLight, boolean flag3, boolean flag4,
                                      boolean flag5, int value) {
        return frame("setDeviceConfigInfo", flag1, turnWristLight, flag3, flag4, flag5, value);
    }

    public byte[] setDeviceRestart() {
        return frame("setDeviceRestart");
    }

    public byte[] setHeartRateStatus(boolean on) {
        return frame("setHeartRateStatus", on);
    }

    public byte[] setBloodOxygenStatus(boolean on) {
        return frame("setBloodOxygenStatus", on);
    }

    public byte[] setBloodPressureStatus(boolean on) {
        return frame("setBloodPressureStatus", on);
    }

    public byte[] getDeviceInfo() {
        return frame("getDeviceInfo");
    }

    public byte[] getRealTimeSportData() {
        return frame("getRealTimeSportData");
    }

    public byte[] getHistorySportData() {
        return frame("getHistorySportData");
    }

    public byte[] getHistoryHeartRateData() {
        return frame("getHistoryHeartRateData");
    }

    public byte[] getHistorySportModelData() {
        return frame("getHistorySportModelData");
    }

    public byte[] getHistorySleepData() {
        return frame("getHistorySleepData");
    }

    public List<byte[]> setCallMessage(String sender, String content) {
        return frames("setCallMessage", sender, content);
    }

    public List<byte[]> setSMSMessage(String sender, String content) {
        return frames("setSMSMessage", sender, content);
    }

    public List<byte[]> setAppMessage(String sender, String content) {
        return frames("setAppMessage", sender, content);
    }
}
