/*
 * Reads a JSON number into a Temperature through Temperature.of and writes the wrapped value back.
 * JSON null maps to a null reference, and a null reference maps back to JSON null.
 */
package app.typeadapters;

import app.values.Temperature;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class SingleFloatAdapterD extends TypeAdapter<Temperature> {
    @Override
    public Temperature read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // The double read from JSON is narrowed to float before wrapping, so extra precision
            // is dropped.
            return Temperature.of((float) reader.nextDouble());
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Temperature value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value.value());
    }
}
