/*
 * Serializes outgoing BLE writes through one background thread that drains a deque and hands each
 * item to a DataSender. Callers can enqueue from any thread. The worker sleeps sendDelay
 * milliseconds before each take and loops forever. A failed send is pushed back to the front, so
 * it is retried before later items.
 */
package app.ble2;

import com.dalvanex.blesdk.core.ble.BleHelper;
import com.dalvanex.blesdk.core.entity.BLEWriteOrRead;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

public class BleWriteQueue {
    /**
     * This is the pause in milliseconds before every take. It is static, so changing it affects
     * every queue instance.
     */
    public static int sendDelay = 2;
    public final LinkedBlockingDeque<BLEWriteOrRead> queue = new LinkedBlockingDeque<>();
    public DataSender sender;
    public Thread worker;

    public BleWriteQueue(DataSender sender) {
        this.sender = sender;
        this.worker = createWorker();
        this.worker.setPriority(Thread.MAX_PRIORITY);
        this.worker.start();
    }

    public final Thread createWorker() {
        return new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // A null sender makes the worker poll once a second instead of taking
                        // items, so nothing is dequeued until a sender is set.
                        if (sender == null) {
                            Thread.sleep(1000);
                            continue;
                        }

                        Thread.sleep(sendDelay);

                        BLEWriteOrRead value = queue.take();
                        // An item whose retry count has reached 100000 is logged and dropped,
                        // neither sent nor requeued.
                        if (value.reTryCount < 100000) {
                            boolean success = sender.send(value);
                            if (!success) {
                                Thread.sleep(50);
                                value.reTryCount++;
                                // The failed item goes back at the head so it is sent before
                                // anything queued after it; the SDK may then empty the whole
                                // queue, this item included.
                                queue.putFirst(value);
                                Logger.debugf("send status = retry");
                                if (BleHelper.getInstance().shouldClearWriteQueue()) queue.clear();
                                continue;
                            }
                            value.reTryCount = 0;
                        } else {
                            Logger.info("send status =false");
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        };
    }

    public void enqueue(byte[] bytes, UUID serviceUUID, UUID readUUID, boolean useWriteNoResponse) {
        // The constructor already starts a worker, so this branch runs only if worker was set to
        // null afterward.
        if(worker==null) {
            worker = createWorker();
            worker.start();
        }
        BLEWriteOrRead write = new BLEWriteOrRead(bytes, serviceUUID, readUUID, useWriteNoResponse);
        this.queue.offer(write);
    }
}
