package watch;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the firmware type the watch reports to the registered FirmwareTypeListeners.
 */
public class WatchSyncManager {

    private static WatchSyncManager instance;
    private final List<FirmwareTypeListener> firmwareTypeListeners = new ArrayList<>();

    public static synchronized WatchSyncManager getInstance() {
        if (instance == null) {
            instance = new WatchSyncManager();
        }
        return instance;
    }

    /**
     * A listener already registered is not added again, so repeated calls after each connection
     * report a type only once per listener.
     */
    public synchronized void addFirmwareTypeListener(FirmwareTypeListener listener) {
        if (!firmwareTypeListeners.contains(listener)) {
            firmwareTypeListeners.add(listener);
        }
    }

    /**
     * Called with the type the watch reports, on the thread that received it.
     */
    public void onFirmwareType(int type) {
        List<FirmwareTypeListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(firmwareTypeListeners);
        }
        for (FirmwareTypeListener listener : listeners) {
            listener.onFirmwareType(type);
        }
    }
}
