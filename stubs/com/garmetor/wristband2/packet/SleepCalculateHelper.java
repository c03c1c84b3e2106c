// Stand-in for the wristband2 SDK sleep summary helper (com.garmetor.wristband2.packet.SleepCalculateHelper).
package com.garmetor.wristband2.packet;

import com.garmetor.wristband2.bean.data.SleepItemData;

import java.util.List;

public class SleepCalculateHelper {

    /** Seconds of {deep, light, awake}: status 1 is deep, 2 light, anything else awake. */
    public static int[] calculateDuration(List<SleepItemData> items) {
        int[] result = new int[3];
        if (items == null) {
            return result;
        }
        for (SleepItemData item : items) {
            int seconds = (int) ((item.getEndTime() - item.getStartTime()) / 1000);
            switch (item.getStatus()) {
                case 1:
                    result[0] += seconds;
                    break;
                case 2:
                    result[1] += seconds;
                    break;
                default:
                    result[2] += seconds;
                    break;
            }
        }
        return result;
    }
}
