/*
 * Encodes RecordScope as the integer from getRawValue. Read scans all constants for an equal raw
 * value and returns null when none matches or the token is null.
 */
package app.typeadapters;

import app.stats.RecordScope;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterB extends TypeAdapter<RecordScope> {
    @Override
    public RecordScope read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // For example, if the JSON holds 2 and no RecordScope has raw value 2, the loop ends
            // and null is returned.
            int raw = reader.nextInt();
            for (final RecordScope value : RecordScope.values()) {
                if (value.getRawValue() == raw) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, RecordScope value) throws IOException {
        writer.value(value.getRawValue());
    }
}
