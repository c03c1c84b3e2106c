// Part of the stand-in watch (standin.watch): the file transfer of the wristband2 watches (families
// "m1" and "pulse") behind the DfuManager stand-in. The watch takes the file in steps of a quarter,
// reporting each to the transfer's callback, then reports success. A watch-face package (a file
// from the server's dial list, "STAND-IN FILE /files/dial/...", or a DIY dial built on a template
// from the app's assets, "STAND-IN DIAL TEMPLATE ...") becomes the face the watch shows. A firmware
// file of the update server ("STAND-IN FILE /files/firmware/<model>_<version>_<dial UI>.bin") is
// flashed on the watch whose name holds that model: it runs that version from then on, and reports
// it as its app version (five digits) when it next connects.
package standin.watch;

import com.garmetor.wristband2.dfu.DfuCallback;
import com.garmetor.wristband2.dfu.DfuManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DfuLink implements DfuManager.Transport {

    private static final Pattern FIRMWARE = Pattern.compile("^STAND-IN FILE /files/firmware/(.+)_([0-9]+)_U[0-9]+-[0-9]+\\.bin\n");

    private final StandinWatch watch;
    private volatile DfuCallback running;

    DfuLink(StandinWatch watch) {
        this.watch = watch;
    }

    @Override
    public void start(String filePath, boolean reconnect, final DfuCallback callback) {
        running = callback;
        final byte[] file;
        try {
            file = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            watch.record("m1", "dfu " + filePath + " unreadable");
            watch.later(new Runnable() {
                @Override
                public void run() {
                    if (running == callback) {
                        callback.onError(2, 2);
                    }
                }
            });
            return;
        }
        watch.record("m1", "dfu " + new File(filePath).getName() + " " + file.length + " bytes");
        callback.onStateChanged(2, false);
        for (int step = 1; step <= 4; step++) {
            final int progress = step * 25;
            watch.later(new Runnable() {
                @Override
                public void run() {
                    if (running != callback) {
                        return;
                    }
                    callback.onProgressChanged(progress);
                    if (progress == 100) {
                        running = null;
                        String face = faceOf(file);
                        if (face != null) {
                            watch.dialSet("m1", face);
                        } else {
                            flash(file);
                        }
                        callback.onSuccess();
                    }
                }
            }, step * 200L);
        }
    }

    /** A firmware file goes onto the watch of its model. */
    private void flash(byte[] file) {
        Matcher m = FIRMWARE.matcher(new String(file, 0, Math.min(file.length, 200), StandardCharsets.ISO_8859_1));
        if (!m.find()) {
            return;
        }
        for (WatchData.Watch w : watch.watches("m1", "pulse")) {
            if (w.name.toUpperCase(Locale.US).replaceAll("[^A-Z0-9]", "").contains(m.group(1).toUpperCase(Locale.US).replaceAll("[^A-Z0-9]", ""))) {
                w.firmware = String.format(Locale.US, "%05d", Integer.parseInt(m.group(2)));
                watch.record("m1", "firmware " + w.firmware);
            }
        }
    }

    /** The face a watch-face package holds: its server path or DIY template, or null for any other file. */
    private static String faceOf(byte[] file) {
        String head = new String(file, 0, Math.min(file.length, 200), StandardCharsets.ISO_8859_1);
        head = head.contains("\n") ? head.substring(0, head.indexOf('\n')) : head;
        if (head.startsWith("STAND-IN FILE /files/dial/")) {
            return head.substring("STAND-IN FILE /files/dial/".length());
        }
        if (head.startsWith("STAND-IN DIAL TEMPLATE ")) {
            return "DIY " + head.substring("STAND-IN DIAL TEMPLATE ".length()) + " (" + file.length + " bytes)";
        }
        return null;
    }

    @Override
    public void cancel() {
        running = null;
    }
}
