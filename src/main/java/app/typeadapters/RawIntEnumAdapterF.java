/*
 * Encodes Priority as the integer from getRawValue. Read finds the constant with a matching raw
 * value by linear scan and returns null when none matches or the input is null.
 */
package app.typeadapters;

import app.options.Priority;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterF extends TypeAdapter<Priority> {
    @Override
    public Priority read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            int raw = reader.nextInt();
            for (final Priority priority : Priority.values()) {
                if (priority.getRawValue() == raw) {
                    return priority;
                }
            }
        } else {
            // The null token is consumed so the reader is positioned on the next value.
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Priority value) throws IOException {
        writer.value(value.getRawValue());
    }
}
