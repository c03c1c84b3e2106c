/*
 * Encodes Level as its getRawValue integer. Read returns the first constant whose raw value equals
 * the JSON int, and null for a JSON null or an unmatched number.
 */
package app.typeadapters;

import app.values.Level;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterE extends TypeAdapter<Level> {
    @Override
    public Level read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            int raw = reader.nextInt();
            for (final Level level : Level.values()) {
                if (level.getRawValue() == raw) {
                    return level;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Level value) throws IOException {
        // Requires a non-null Level, because getRawValue is called on it directly.
        writer.value(value.getRawValue());
    }
}
