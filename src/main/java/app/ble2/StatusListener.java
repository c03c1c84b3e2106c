package app.ble2;

/**
 * Callback handed an integer status code.
 */
public interface StatusListener extends BaseListener {
    void onStatus(int status);
}
