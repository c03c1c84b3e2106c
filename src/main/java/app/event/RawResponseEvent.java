package app.event;

/**
 * Bus event carrying the text of every reply DeviceSyncManager parses, as received.
 */
public class RawResponseEvent {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
