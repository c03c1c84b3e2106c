// Stand-in for the wristband2 SDK history decoder (com.garmetor.wristband2.packet.SyncDataParser).
// Each byte array of SyncDataRaw.getDatas() is one record, big-endian (DataInputStream), starting
// with the long timestamp in milliseconds:
//   heart rate        ts, int heartRate
//   blood pressure    ts, int sbp, int dbp
//   oxygen            ts, int oxygen
//   temperature       ts, double body, double wrist
//   step              ts, int step, float distance (km), float calories
//   sleep             ts, int n, n x (int status, long start, long end)
//   sport             ts, int type, int duration (s), int steps, float distance (km), float calories,
//                     int n, n x (int duration, int steps, float distance, float calories, int heartRate)
//   today's totals    ts, int step, distance, calorie, deltaStep, deltaDistance, deltaCalorie,
//                     deepSleep, lightSleep, heartRate
// A record that cannot be read is skipped.
package com.garmetor.wristband2.packet;

import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SleepItemData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.SportItem;
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TemperatureData;
import com.garmetor.wristband2.bean.data.TodayTotalData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SyncDataParser {

    private interface Reader<T> {
        T read(DataInputStream in) throws IOException;
    }

    private static <T> List<T> parse(List<byte[]> datas, Reader<T> reader) {
        List<T> list = new ArrayList<>();
        if (datas == null) {
            return list;
        }
        for (byte[] record : datas) {
            try {
                list.add(reader.read(new DataInputStream(new ByteArrayInputStream(record))));
            } catch (IOException e) {
                // a short or malformed record is skipped
            }
        }
        return list;
    }

    public static List<HeartRateData> parserHeartRateData(List<byte[]> datas) {
        return parse(datas, in -> new HeartRateData(in.readLong(), in.readInt()));
    }

    public static List<BloodPressureData> parserBloodPressureData(List<byte[]> datas) {
        return parse(datas, in -> new BloodPressureData(in.readLong(), in.readInt(), in.readInt()));
    }

    public static List<OxygenData> parserOxygenData(List<byte[]> datas) {
        return parse(datas, in -> new OxygenData(in.readLong(), in.readInt()));
    }

    public static List<TemperatureData> parserTemperatureData(List<byte[]> datas) {
        return parse(datas, in -> new TemperatureData(in.readLong(), in.readDouble(), in.readDouble()));
    }

    public static List<StepData> parserStepData(List<byte[]> datas, WristbandConfig config) {
        return parse(datas, in -> new StepData(in.readLong(), in.readInt(), in.readFloat(), in.readFloat()));
    }

    public static List<SleepData> parserSleepData(List<byte[]> datas, WristbandConfig config) {
        return parse(datas, in -> {
            long ts = in.readLong();
            int n = in.readInt();
            List<SleepItemData> items = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                items.add(new SleepItemData(in.readInt(), in.readLong(), in.readLong()));
            }
            return new SleepData(ts, items);
        });
    }

    public static List<SportData> parserSportData(List<byte[]> datas, WristbandConfig config) {
        return parse(datas, in -> {
            long ts = in.readLong();
            int type = in.readInt();
            int duration = in.readInt();
            int steps = in.readInt();
            float distance = in.readFloat();
            float calories = in.readFloat();
            int n = in.readInt();
            List<SportItem> items = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                items.add(new SportItem(in.readInt(), in.readInt(), in.readFloat(), in.readFloat(), in.readInt()));
            }
            return new SportData(ts, type, duration, steps, distance, calories, items);
        });
    }

    /** The first readable record, or null. */
    public static TodayTotalData parserTotalData(List<byte[]> datas) {
        List<TodayTotalData> list = parse(datas, in -> new TodayTotalData(in.readLong(), in.readInt(), in.readInt(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt()));
        return list.isEmpty() ? null : list.get(0);
    }
}
