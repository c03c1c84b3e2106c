package dial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers used when files and cached objects are written and read.
 */
public class DialUploader {

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeOutputQuietly(OutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeInputQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
