// Stand-in for the wristband2 SDK watch-face file writer (com.garmetor.wristband2.dial.DialWriter):
// the dial file is the template followed by the background and the preview, each as an int length
// and PNG bytes.
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.file.Files;

import io.reactivex.disposables.Disposable;

public class DialWriter {

    private final File templateFile;
    private final Bitmap background;
    private final Bitmap preview;
    private final DialDrawer.Position position;
    private File copyFile;
    private boolean autoScalePreview;
    private boolean autoScaleBackground;

    public DialWriter(File templateFile, Bitmap background, Bitmap preview, DialDrawer.Position position) {
        this.templateFile = templateFile;
        this.background = background;
        this.preview = preview;
        this.position = position;
    }

    public void setCopyFile(File copyFile) {
        this.copyFile = copyFile;
    }

    public void setAutoScalePreview(boolean autoScalePreview) {
        this.autoScalePreview = autoScalePreview;
    }

    public void setAutoScaleBackground(boolean autoScaleBackground) {
        this.autoScaleBackground = autoScaleBackground;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** Writes the dial file (to the copy file when one is set) and returns it. */
    public File execute(Disposable disposable) throws IOException {
        byte[] template = Files.readAllBytes(templateFile.toPath());
        if (disposable != null && disposable.isDisposed()) {
            throw new InterruptedIOException("cancelled");
        }
        File out = copyFile != null ? copyFile : templateFile;
        try (DataOutputStream data = new DataOutputStream(new FileOutputStream(out))) {
            data.write(template);
            byte[] bg = png(background);
            data.writeInt(bg.length);
            data.write(bg);
            byte[] pv = png(preview);
            data.writeInt(pv.length);
            data.write(pv);
        }
        return out;
    }
}
