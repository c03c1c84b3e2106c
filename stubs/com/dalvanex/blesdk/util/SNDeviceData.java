// Stand-in for the SN BLE SDK readers of decoded data (com.dalvanex.blesdk.util.SNDeviceData): the
// objects handed to OnDeviceDataReceiveListener carry the decoded bean (or bean list) first.
package com.dalvanex.blesdk.util;

import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportModeBean;

import java.util.ArrayList;
import java.util.List;

public class SNDeviceData {

    private static <T> T first(Object[] objects, Class<T> type) {
        if (objects == null || objects.length == 0 || !type.isInstance(objects[0])) {
            return null;
        }
        return type.cast(objects[0]);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object[] objects, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (objects != null && objects.length > 0 && objects[0] instanceof List) {
            for (Object o : (List<Object>) objects[0]) {
                if (type.isInstance(o)) {
                    result.add(type.cast(o));
                }
            }
        }
        return result;
    }

    public static DeviceInfoBean getDeviceInfoBean(Object[] objects) {
        return first(objects, DeviceInfoBean.class);
    }

    public static HeartRateValue getHeartRateValue(Object[] objects) {
        return first(objects, HeartRateValue.class);
    }

    public static BloodPressureValue getBloodPressureValue(Object[] objects) {
        return first(objects, BloodPressureValue.class);
    }

    public static BloodOxygenValue getBloodOxygenValue(Object[] objects) {
        return first(objects, BloodOxygenValue.class);
    }

    public static List<HeartRateBean> getHeartRateBean(Object[] objects) {
        return list(objects, HeartRateBean.class);
    }

    public static List<SleepBean> getSleepBean(Object[] objects) {
        return list(objects, SleepBean.class);
    }

    public static List<SportBean> getSportBean(Object[] objects) {
        return list(objects, SportBean.class);
    }

    public static List<SportModeBean> getSportModeBean(Object[] objects) {
        return list(objects, SportModeBean.class);
    }
}
