/*
 * Encodes Color as its getRawValue integer. Read maps a JSON int back to the first constant with
 * an equal raw value, or to null when nothing matches or the token is null.
 */
package app.typeadapters;

import app.style.Color;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterC extends TypeAdapter<Color> {
    @Override
    public Color read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            int raw = reader.nextInt();
            for (final Color color : Color.values()) {
                if (color.getRawValue() == raw) {
                    return color;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Color value) throws IOException {
        // Expects a non-null Color, since getRawValue is called on it without a check.
        writer.value(value.getRawValue());
    }
}
