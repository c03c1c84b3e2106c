/*
 * initialize must succeed before connect. connect opens the link, and the GATT callback turns
 * connection, discovery and read results into broadcasts, starting service discovery as soon as
 * the link is up. Callers then look up services with getGattService and use readCharacteristic and
 * writeCharacteristic. The one-permit writeLock ties each write to its answer: writeCharacteristic
 * takes the permit, and releaseWrite returns it when the write is answered, when it could not
 * start, or when the link drops. Unbinding closes the link.
 */
package com.dorlebex.hitfitpro.fota.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Bound service that holds the GATT link of a firmware update. It connects to one watch, discovers
 * its services, reads and writes characteristics, and reports the link state and every value read as
 * app-internal broadcasts (com.example.bluetooth.le.*) sent through the handler set by the binder.
 * Writes go out one at a time: each waits until the watch has answered the previous one.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {
    private static final String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * Each of these actions is limited to this app's package in broadcastUpdate.
     */
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    /**
     * These are the extras of ACTION_DATA_AVAILABLE: the characteristic UUID as text and its value
     * as a String.
     */
    public static final String EXTRA_UUID = "com.example.bluetooth.le.EXTRA_UUID";
    public static final String EXTRA_INFO = "com.example.bluetooth.le.EXTRA_INFO";

    /**
     * Told the result of every characteristic write.
     */
    public interface WriteCallback {
        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    }

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Kept after disconnect so that connect with the same address can reuse it. close sets it to
     * null.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * The address of the current link, compared in connect to decide whether to reconnect or open
     * anew.
     */
    private String deviceAddress;
    /**
     * When it is set, broadcasts are posted to this handler's thread instead of being sent from
     * the thread that produced them.
     */
    private Handler handler;
    private WriteCallback writeListener;
    /**
     * A single permit, held while a write waits for its answer.
     */
    private final Semaphore writeLock = new Semaphore(1);

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "Connected to GATT server.");
                broadcastUpdate(new Intent(ACTION_GATT_CONNECTED));
                // Discovery starts at once, so ACTION_GATT_SERVICES_DISCOVERED follows each
                // successful connection.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "Disconnected from GATT server.");
                // Returns the permit of a write that will now get no answer, so a waiting writer
                // does not sit out the 5 s timeout.
                releaseWrite();
                broadcastUpdate(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            } else {
                // On failure nothing is broadcast, only logged.
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Intent intent = new Intent(ACTION_DATA_AVAILABLE);
                intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());
                byte[] value = characteristic.getValue();
                // The bytes become text in the platform default charset, and a null value is sent
                // as an empty string. A failed read sends nothing.
                intent.putExtra(EXTRA_INFO, value == null ? "" : new String(value));
                broadcastUpdate(intent);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The permit is released before the listener runs, so a listener that starts the next
            // write from this callback does not block on the lock.
            releaseWrite();
            WriteCallback listener = writeListener;
            if (listener != null) {
                listener.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
    };

    /**
     * Frees the next write; the lock never holds more than one permit.
     */
    private synchronized void releaseWrite() {
        // The check and release run under the object lock, so a write answer and a disconnect at
        // once cannot both see 0 and leave two permits.
        if (writeLock.availablePermits() == 0) {
            writeLock.release();
        }
    }

    private void broadcastUpdate(final Intent intent) {
        // Only receivers in this app get the intent.
        intent.setPackage(getPackageName());
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendBroadcast(intent);
                }
            });
        } else {
            sendBroadcast(intent);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setWriteListener(WriteCallback writeListener) {
        this.writeListener = writeListener;
    }

    /**
     * False when the phone has no Bluetooth adapter.
     */
    public boolean initialize() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Reconnects the existing link when the address is the same, otherwise opens a new one. The
     * outcome arrives as ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Same address and a link object still held: reconnect over the existing object.
        if (bluetoothGatt != null && address.equals(deviceAddress)) {
            return bluetoothGatt.connect();
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // The old link is closed before a new one replaces it, so its callbacks stop.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        // autoConnect false makes a direct connection attempt now.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        deviceAddress = address;
        return true;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            // The result arrives as ACTION_GATT_DISCONNECTED.
            bluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (bluetoothGatt != null) {
            // The next connect opens a new link, even to the same address.
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /**
     * Null before discovery or when the watch has no such service.
     */
    public BluetoothGattService getGattService(String uuid) {
        if (bluetoothGatt == null) {
            return null;
        }
        // UUID.fromString throws on a string that is not a UUID.
        return bluetoothGatt.getService(UUID.fromString(uuid));
    }

    /**
     * The value arrives as ACTION_DATA_AVAILABLE.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null || characteristic == null) {
            Log.w(TAG, "BluetoothGatt not initialized");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Blocks until the previous write has been answered (at most 5 s), then writes. Call it off the
     * main thread.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null || characteristic == null) {
            Log.w(TAG, "BluetoothGatt not initialized");
            return false;
        }
        try {
            // If the previous write is still unanswered after 5 s, this write goes ahead without
            // taking the permit.
            if (!writeLock.tryAcquire(5, TimeUnit.SECONDS)) {
                Log.w(TAG, "previous write not answered, writing anyway");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and gives up without writing.
            Thread.currentThread().interrupt();
            return false;
        }
        boolean started = bluetoothGatt.writeCharacteristic(characteristic);
        // No callback follows a write that did not start, so the permit is returned here.
        if (!started) {
            releaseWrite();
        }
        return started;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the link, so the next client must connect again.
        close();
        return super.onUnbind(intent);
    }
}
