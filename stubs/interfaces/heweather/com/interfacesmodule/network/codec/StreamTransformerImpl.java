// Stand-in for the HeWeather SDK's interfaces.heweather.com.interfacesmodule.network.codec.StreamTransformerImpl: the reply text is
// taken as Base64 (the usual text form of binary gzip data) and decoded to its bytes.
package interfaces.heweather.com.interfacesmodule.network.codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamTransformerImpl implements StreamTransformer {

    @Override
    public void transform(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            text.write(buffer, 0, n);
        }
        try {
            out.write(Base64.decode(text.toByteArray(), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
