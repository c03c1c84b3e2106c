// Stand-in for the HeWeather SDK's interfaces.heweather.com.interfacesmodule.network.codec.StreamTransformer: turns the reply's
// text (read from in) into the gzip bytes WeatherJsonCallback unpacks (written to out).
package interfaces.heweather.com.interfacesmodule.network.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamTransformer {

    void transform(InputStream in, OutputStream out) throws IOException;
}
