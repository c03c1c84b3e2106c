package watch;

/**
 * Receives the firmware type the watch reports; type 1 means a firmware update is offered. May
 * be called off the main thread.
 */
public interface FirmwareTypeListener {
    void onFirmwareType(int type);
}
