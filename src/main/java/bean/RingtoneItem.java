package bean;

/**
 * A system alarm ringtone row: its title and state ("1" chosen, "0" not).
 */
public class RingtoneItem {

    private String ringTitle;
    private String ringState;

    public String getRingTitle() {
        return ringTitle;
    }

    public void setRingTitle(String ringTitle) {
        this.ringTitle = ringTitle;
    }

    public String getRingState() {
        return ringState;
    }

    public void setRingState(String ringState) {
        this.ringState = ringState;
    }
}
