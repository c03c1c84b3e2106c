/*
 * Encodes RecordKind as its getRawValue integer. Read returns the first constant whose raw value
 * equals the JSON int. It returns null for JSON null or for a number no constant carries.
 */
package app.typeadapters;

import app.stats.RecordKind;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapter extends TypeAdapter<RecordKind> {
    @Override
    public RecordKind read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // A fractional or out-of-range number makes nextInt throw rather than yield null.
            int raw = reader.nextInt();
            for (final RecordKind value : RecordKind.values()) {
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
    public void write(JsonWriter writer, RecordKind value) throws IOException {
        writer.value(value.getRawValue());
    }
}
