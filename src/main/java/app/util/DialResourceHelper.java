package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the dial templates bundled in the app's assets into a folder on disk, where the dial
 * screens read them by path.
 */
public class DialResourceHelper {

    private final Context context;

    public DialResourceHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies every file of the asset folder assetDir into destDir, creating destDir when needed
     * and replacing files of the same name; a sub-folder (one face of "dial") is copied as a
     * folder of the same name.
     */
    public void extract(String assetDir, String destDir) throws IOException {
        AssetManager assets = context.getAssets();
        String[] names = assets.list(assetDir);
        if (names == null) {
            return;
        }
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        byte[] buffer = new byte[8192];
        for (String name : names) {
            String[] inner = assets.list(assetDir + "/" + name);
            if (inner != null && inner.length > 0) {
                extract(assetDir + "/" + name, new File(dir, name).getPath());
                continue;
            }
            InputStream in = assets.open(assetDir + "/" + name);
            new File(dir, name).getParentFile().mkdirs();
            OutputStream out = null;
            try {
                out = new FileOutputStream(new File(dir, name));
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
        }
    }
}
