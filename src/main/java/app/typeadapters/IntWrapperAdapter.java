/*
 * Wraps a JSON integer in a Count through Count.of and writes the wrapped value back out, with
 * JSON null and a null reference mapping to each other.
 */
package app.typeadapters;

import app.values.Count;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class IntWrapperAdapter extends TypeAdapter<Count> {
    @Override
    public Count read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // nextInt throws for a fractional number or one outside int range, so only whole int
            // values load.
            return Count.of(reader.nextInt());
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Count value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value.value());
    }
}
