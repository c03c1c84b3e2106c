// Part of the stand-in watch (standin.watch): the firmware update of the SN watches (DW-019Mini/Lite)
// through the PHY OTA SDK stand-in (OTASDKUtils.updateFirware(mac, path)). The watch answers at its
// own address or at its OTA address (the last byte plus one). It takes the image only when it is a
// firmware file of its own model as the server hands it out ("STAND-IN FILE /files/firmware/
// <model>_<version>.bin" at the head); anything else fails with ERROR_IMAGE. It reports the flash in
// steps of 10 % (onProcess 10..100), then onUpdateComplete, then restarts on the new version and
// announces it as SN device info (2097160), as its getDeviceInfo answer does from then on.
package standin.watch;

import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.phy.ota.sdk.OTASDKUtils;
import com.phy.ota.sdk.firware.UpdateFirewareCallBack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PhyOtaLink implements OTASDKUtils.Transport {

    /** The image is no firmware of this watch. */
    static final int ERROR_IMAGE = 2;

    private static final Pattern HEAD = Pattern.compile("^STAND-IN FILE /files/firmware/(.+)_([0-9]+)\\.bin\n");

    private final StandinWatch watch;

    PhyOtaLink(StandinWatch watch) {
        this.watch = watch;
    }

    @Override
    public void update(String mac, final String filePath, final UpdateFirewareCallBack callBack) {
        final WatchData.Watch w = watchAt(mac);
        watch.record("sn", "ota " + mac);
        if (w == null) {
            watch.later(() -> callBack.onError(OTASDKUtils.ERROR_NO_DEVICE), 3000);
            return;
        }
        final String version = versionOf(w, filePath);
        if (version == null) {
            watch.later(() -> callBack.onError(ERROR_IMAGE));
            return;
        }
        for (int step = 1; step <= 10; step++) {
            final float percent = step * 10;
            watch.later(() -> callBack.onProcess(percent), step * 200L);
        }
        watch.later(() -> {
            w.firmware = version;
            watch.record("sn", "ota done " + version);
            callBack.onUpdateComplete();
            if (watch.sn.linked() == w && SNBLEManager.getInstance().isConnected()) {
                SNBLEManager.getInstance().deliverData(2097160, new DeviceInfoBean(Integer.parseInt(version), watch.data.battery, 0));
            }
        }, 2200);
    }

    /** The SN watch at this address or whose OTA address (last byte plus one) it is. */
    private WatchData.Watch watchAt(String mac) {
        if (mac == null || mac.length() != 17) {
            return null;
        }
        WatchData.Watch w = watch.watchAt(mac, "sn");
        if (w != null) {
            return w;
        }
        int last = (Integer.parseInt(mac.substring(15), 16) - 1) & 0xff;
        return watch.watchAt(mac.substring(0, 15) + String.format("%02X", last), "sn");
    }

    /** The version of the image when it is a firmware file of this watch's model, else null. */
    private static String versionOf(WatchData.Watch w, String filePath) {
        byte[] image;
        try {
            image = Files.readAllBytes(Paths.get(filePath));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        Matcher m = HEAD.matcher(new String(image, 0, Math.min(image.length, 200), StandardCharsets.ISO_8859_1));
        if (!m.find() || !m.group(1).equalsIgnoreCase(w.name.replaceAll("[^A-Za-z0-9._-]", "_"))) {
            return null;
        }
        return m.group(2);
    }
}
