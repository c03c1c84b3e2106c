package bluetooth;

import android.os.Handler;
import android.os.Looper;

/**
 * Times the connection attempt of a firmware update. Once a timeout listener is set it is told
 * every second how many seconds the attempt has taken, on the registered handler (the main thread
 * when none is registered); the listener decides when that is too long. disconnect() ends the
 * attempt it times, reset() starts the count again from 0.
 */
public class BluetoothConnectionManager {

    public interface ConnectTimeoutListener {
        void onTick(int time);
    }

    private static BluetoothConnectionManager instance;

    private Handler handler;
    private ConnectTimeoutListener timeoutListener;
    private int seconds = 0;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            seconds++;
            ConnectTimeoutListener listener = timeoutListener;
            if (listener != null) {
                listener.onTick(seconds);
            }
            if (running) {
                getHandler().postDelayed(this, 1000);
            }
        }
    };

    public static synchronized BluetoothConnectionManager getInstance() {
        if (instance == null) {
            instance = new BluetoothConnectionManager();
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        getHandler().removeCallbacks(tick);
        this.handler = handler;
        if (running) {
            getHandler().postDelayed(tick, 1000);
        }
    }

    public void setTimeoutListener(ConnectTimeoutListener listener) {
        timeoutListener = listener;
        if (!running) {
            running = true;
            getHandler().postDelayed(tick, 1000);
        }
    }

    public void disconnect() {
        running = false;
        getHandler().removeCallbacks(tick);
    }

    public void reset() {
        seconds = 0;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
