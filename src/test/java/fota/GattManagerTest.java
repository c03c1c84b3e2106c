/*
 * Runs GattManager.sendFile against WatchEnd, a BluetoothLeService that serves one GATT service
 * with four writable characteristics. WatchEnd records each write's UUID and value and answers it
 * at once through the registered WriteCallback. The first test checks the seven writes made for a
 * 400-byte file, in order. The second makes the fourth write fail and expects the transfer to
 * finish with that status. GattManager is used through getInstance, so each test hands it its own
 * WatchEnd with setBleService before calling sendFile. Result keeps the first finish code and
 * releases a latch that both tests wait on for up to five seconds.
 */
package fota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dorlebex.hitfitpro.fota.service.BluetoothLeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.UpdateConfig;

/** The FOTA transfer over GATT: size, start, 180-byte chunks, end, then the package MD5. */
@RunWith(RobolectricTestRunner.class)
public class GattManagerTest {

    /** The watch end of the FOTA service: keeps each write in order and answers it with status. */
    static class WatchEnd extends BluetoothLeService {
        /**
         * Holds the four characteristics that getGattService hands out, each with PROPERTY_WRITE
         * and permissions 0.
         */
        final BluetoothGattService service = new BluetoothGattService(GattUuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final List<UUID> uuids = new ArrayList<>();
        final List<byte[]> values = new ArrayList<>();
        WriteCallback listener;
        /**
         * Zero-based index of the write to answer with GATT_FAILURE. At -1 every write is answered
         * with success.
         */
        int failAt = -1;

        WatchEnd() {
            for (UUID u : new UUID[]{GattUuids.startCharacteristicUuid, GattUuids.controlCharacteristicUuid,
                    GattUuids.dataCharacteristicUuid, GattUuids.md5CharacteristicUuid}) {
                service.addCharacteristic(new BluetoothGattCharacteristic(u, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            }
        }

        @Override
        public BluetoothGattService getGattService(String uuid) {
            // Any UUID other than the FOTA service gives null.
            return UUID.fromString(uuid).equals(GattUuids.serviceUuid) ? service : null;
        }

        @Override
        public void setWriteListener(WriteCallback writeListener) {
            listener = writeListener;
        }

        @Override
        public synchronized boolean writeCharacteristic(BluetoothGattCharacteristic ch) {
            uuids.add(ch.getUuid());
            // Copied, so later changes to the array passed in cannot alter what was recorded.
            values.add(ch.getValue().clone());
            // Answers synchronously, so GattManager's callback runs before writeCharacteristic
            // returns, with a null gatt. Example: with failAt 3, the fourth write (index 3)
            // reports GATT_FAILURE.
            listener.onCharacteristicWrite(null, ch, uuids.size() - 1 == failAt ? BluetoothGatt.GATT_FAILURE : BluetoothGatt.GATT_SUCCESS);
            return true;
        }
    }

    static class Result implements ProgressCallback {
        /**
         * Counted down once by the first onFinished; the tests wait on it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> progress = new ArrayList<>();
        /**
         * Stays -1 until onFinished is called.
         */
        int code = -1;
        int total;

        @Override
        public void onProgress(int totalLength, int progressLength) {
            total = totalLength;
            progress.add(progressLength);
        }

        @Override
        public void onFinished(int c) {
            // Only the first finish is kept, so a later call cannot replace the status the test
            // checks.
            if (done.getCount() > 0) {
                code = c;
                done.countDown();
            }
        }
    }

    @Test
    public void fileGoesOutInOrderIn180ByteChunksWithItsMd5() throws Exception {
        // 400 bytes split at 180 gives chunks of 180, 180 and 40.
        byte[] image = new byte[400];
        new Random(7).nextBytes(image);
        File file = File.createTempFile("update", ".bin");
        Files.write(file.toPath(), image);
        // Set on the shared UpdateConfig instance. These 32 characters must come back as ASCII in
        // the last write.
        UpdateConfig.getInstance().md5 = "0123456789abcdef0123456789abcdef";
        WatchEnd watch = new WatchEnd();
        Result result = new Result();

        GattManager.getInstance().setBleService(watch);
        assertTrue(GattManager.getInstance().sendFile(file.getAbsolutePath(), result));
        assertTrue(result.done.await(5, TimeUnit.SECONDS));

        assertEquals(BluetoothGatt.GATT_SUCCESS, result.code);
        // Seven writes: size, start, three data chunks, end, MD5.
        assertEquals(7, watch.uuids.size());
        assertEquals(GattUuids.startCharacteristicUuid, watch.uuids.get(0));
        // 400 is 0x0190, sent low byte first over four bytes: 0x90, 0x01, 0, 0.
        assertArrayEquals(new byte[]{(byte) 0x90, 0x01, 0, 0}, watch.values.get(0));
        assertArrayEquals(new byte[]{0x01}, watch.values.get(1));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        int[] sizes = {180, 180, 40};
        for (int i = 0; i < 3; i++) {
            assertEquals(GattUuids.dataCharacteristicUuid, watch.uuids.get(2 + i));
            assertEquals(sizes[i], watch.values.get(2 + i).length);
            sent.write(watch.values.get(2 + i));
        }
        // Joined in order, the chunks must rebuild the image byte for byte.
        assertArrayEquals(image, sent.toByteArray());
        assertEquals(GattUuids.controlCharacteristicUuid, watch.uuids.get(5));
        assertArrayEquals(new byte[]{0x02}, watch.values.get(5));
        assertEquals(GattUuids.md5CharacteristicUuid, watch.uuids.get(6));
        assertEquals(UpdateConfig.getInstance().md5, new String(watch.values.get(6), StandardCharsets.US_ASCII));
        assertEquals(400, result.total);
        // The last progress report covers the whole file.
        assertEquals(Integer.valueOf(400), result.progress.get(result.progress.size() - 1));
    }

    /** A write the watch refuses ends the transfer with the watch's status. */
    @Test
    public void refusedWriteFinishesWithItsStatus() throws Exception {
        File file = File.createTempFile("update", ".bin");
        // 360 bytes makes two 180-byte chunks. Index 3 is then the second data write, so the
        // failure comes in the middle of the data.
        Files.write(file.toPath(), new byte[360]);
        WatchEnd watch = new WatchEnd();
        watch.failAt = 3;
        Result result = new Result();

        GattManager.getInstance().setBleService(watch);
        GattManager.getInstance().sendFile(file.getAbsolutePath(), result);
        assertTrue(result.done.await(5, TimeUnit.SECONDS));

        // The refused write's status, not success, is the first code to reach onFinished.
        assertEquals(BluetoothGatt.GATT_FAILURE, result.code);
    }
}
