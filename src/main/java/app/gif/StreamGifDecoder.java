/*
 * Lets Glide decode an animated GIF from an InputStream. It reads the whole stream into a byte
 * array, wraps it as a ByteBuffer and hands it to the ByteBuffer decoder given at construction.
 * handles accepts a stream only when animation is not disabled in the options and the header
 * parsers detect a GIF; decode then reads and delegates. The parsers and array pool are used only
 * for the header check.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    private final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    private final ArrayPool arrayPool;
    private final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream inputStream, int width, int height, Options decodeOptions) throws IOException {
        // The whole GIF is held in memory at once, and a null from readStream ends decoding before
        // the delegate is called.
        byte[] data = readStream(inputStream);
        if (data == null) {
            return null;
        }
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, decodeOptions);
    }

    @Override
    public boolean handles(InputStream inputStream, Options decodeOptions) throws IOException {
        // Only GIF data is accepted, and only while animation is not disabled.
        if (decodeOptions.get(GifOptions.DISABLE_ANIMATION).booleanValue()) {
            return false;
        }
        return ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    // Reads the whole stream into memory; returns null if reading fails.
    private static byte[] readStream(InputStream inputStream) {
        // Data is copied in chunks of 16384 bytes until read returns -1, so a 40000-byte stream
        // needs at least three reads of data plus the final -1.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            // The warning is written only when logging for this tag allows it.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        // toByteArray returns a new array sized to exactly the bytes written.
        return byteArrayOutputStream.toByteArray();
    }
}
