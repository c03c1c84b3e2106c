package alarm;

/**
 * A song from the phone's media store, offered as alarm ringtone: its title, file path and state
 * ("1" chosen, "0" not).
 */
public class LocalSong {

    private String title;
    private String path;
    private String state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
