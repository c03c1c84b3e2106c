/*
 * Reads a JSON number into a Distance through its constructor and writes the wrapped value back.
 * JSON null and a null reference map to each other.
 */
package app.typeadapters;

import app.values.Distance;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class SingleFloatAdapter extends TypeAdapter<Distance> {
    @Override
    public Distance read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // The number is read as a double and narrowed to float, so precision beyond float is
            // lost, for example 0.1 becomes 0.1f.
            return new Distance((float) reader.nextDouble());
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Distance value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value.value());
    }
}
