/*
 * Reads a JSON number into a Height through Height.of and writes the wrapped value back. JSON null
 * and a null reference correspond in both directions.
 */
package app.typeadapters;

import app.values.Height;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class SingleFloatAdapterC extends TypeAdapter<Height> {
    @Override
    public Height read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // nextDouble is narrowed to float here, so digits beyond float precision are lost.
            return Height.of((float) reader.nextDouble());
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Height value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value.value());
    }
}
