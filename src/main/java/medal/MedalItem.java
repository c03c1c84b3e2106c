package medal;

import java.io.Serializable;

/**
 * One medal of the medal strip: its kind, its level, the day it was earned ("yyyy-MM-dd") and its
 * state. The personal centre and the medal list fill the strip with placeholder entries.
 */
public class MedalItem implements Serializable {
    private int type;
    private int level;
    private String date;
    private int state;

    public MedalItem(int type, int level, String date, int state) {
        this.type = type;
        this.level = level;
        this.date = date;
        this.state = state;
    }

    public String getDate() {
        return date;
    }
}
