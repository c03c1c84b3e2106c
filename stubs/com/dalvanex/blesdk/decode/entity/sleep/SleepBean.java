// Stand-in for the SN BLE SDK sleep history of one night (com.dalvanex.blesdk.decode.entity.sleep.SleepBean).
package com.dalvanex.blesdk.decode.entity.sleep;

import java.util.List;

public class SleepBean {

    public static class SleepDetailsBean {

        public static class SleepData {

            private final int status;
            private final int value;
            private final int minutes;

            public SleepData(int status, int value, int minutes) {
                this.status = status;
                this.value = value;
                this.minutes = minutes;
            }

            public int getStatus() {
                return status;
            }

            public int getValue() {
                return value;
            }

            public int getMinutes() {
                return minutes;
            }
        }

        private final String beginDateTime;
        private final String endDateTime;
        private final List<SleepData> sleepData;

        public SleepDetailsBean(String beginDateTime, String endDateTime, List<SleepData> sleepData) {
            this.beginDateTime = beginDateTime;
            this.endDateTime = endDateTime;
            this.sleepData = sleepData;
        }

        public String getBeginDateTime() {
            return beginDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public List<SleepData> getSleepData() {
            return sleepData;
        }
    }

    private final String date;
    private final int deepTotal;
    private final int lightTotal;
    private final int soberTotal;
    private final List<SleepDetailsBean> sleepDetailsBeans;

    public SleepBean(String date, int deepTotal, int lightTotal, int soberTotal, List<SleepDetailsBean> sleepDetailsBeans) {
        this.date = date;
        this.deepTotal = deepTotal;
        this.lightTotal = lightTotal;
        this.soberTotal = soberTotal;
        this.sleepDetailsBeans = sleepDetailsBeans;
    }

    public String getDate() {
        return date;
    }

    public int getDeepTotal() {
        return deepTotal;
    }

    public int getLightTotal() {
        return lightTotal;
    }

    public int getSoberTotal() {
        return soberTotal;
    }

    public List<SleepDetailsBean> getSleepDetailsBeans() {
        return sleepDetailsBeans;
    }
}
