/*
 * Reads a JSON number into a Weight through Weight.of and writes the wrapped value back. JSON null
 * and a null reference correspond in both directions.
 */
package app.typeadapters;

import app.values.Weight;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class SingleFloatAdapterB extends TypeAdapter<Weight> {
    @Override
    public Weight read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // Narrowing to float drops precision: 70.123456789 reads as the nearest float.
            return Weight.of((float) reader.nextDouble());
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Weight value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value.value());
    }
}
