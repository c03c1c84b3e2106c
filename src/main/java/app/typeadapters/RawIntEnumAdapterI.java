/*
 * Encodes Orientation as its getRawValue integer. Read maps the JSON int back to the first
 * constant with an equal raw value, and yields null for JSON null or an unmatched number.
 */
package app.typeadapters;

import app.profile.Orientation;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterI extends TypeAdapter<Orientation> {
    @Override
    public Orientation read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // nextInt throws on a fractional or out-of-range number, so such input fails instead
            // of reaching the null return.
            int raw = reader.nextInt();
            for (final Orientation orientation : Orientation.values()) {
                if (orientation.getRawValue() == raw) {
                    return orientation;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Orientation value) throws IOException {
        writer.value(value.getRawValue());
    }
}
