/*
 * Encodes Mode as its getRawValue integer. Read returns the first matching constant, or null for
 * JSON null or an unknown number.
 */
package app.typeadapters;

import app.options.Mode;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterG extends TypeAdapter<Mode> {
    @Override
    public Mode read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            int raw = reader.nextInt();
            for (final Mode mode : Mode.values()) {
                if (mode.getRawValue() == raw) {
                    return mode;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Mode value) throws IOException {
        // Write mirrors read, so any Mode written here reads back to the same constant.
        writer.value(value.getRawValue());
    }
}
