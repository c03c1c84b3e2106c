// Stand-in for the wristband2 SDK raw history block (com.garmetor.wristband2.bean.SyncDataRaw):
// one data type, its records as byte arrays (layouts in packet.SyncDataParser) and the config
// they were recorded under.
package com.garmetor.wristband2.bean;

import java.util.List;

public class SyncDataRaw {

    public static final int TYPE_TOTAL = -1;
    public static final int TYPE_STEP = 1;
    public static final int TYPE_SLEEP = 2;
    public static final int TYPE_HEART_RATE = 3;
    public static final int TYPE_OXYGEN = 4;
    public static final int TYPE_BLOOD_PRESSURE = 5;
    public static final int TYPE_SPORT = 16;
    public static final int TYPE_TEMPERATURE = 17;

    private final int dataType;
    private final List<byte[]> datas;
    private final WristbandConfig config;

    public SyncDataRaw(int dataType, List<byte[]> datas, WristbandConfig config) {
        this.dataType = dataType;
        this.datas = datas;
        this.config = config;
    }

    public int getDataType() {
        return dataType;
    }

    public List<byte[]> getDatas() {
        return datas;
    }

    public WristbandConfig getConfig() {
        return config;
    }
}
