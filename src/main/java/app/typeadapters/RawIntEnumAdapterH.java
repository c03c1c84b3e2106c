/*
 * Encodes Gender as the integer returned by getRawValue. Read scans every constant for an equal
 * raw value and returns null when the token is null or no constant matches.
 */
package app.typeadapters;

import app.profile.Gender;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterH extends TypeAdapter<Gender> {
    @Override
    public Gender read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            int raw = reader.nextInt();
            for (final Gender value : Gender.values()) {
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
    public void write(JsonWriter writer, Gender value) throws IOException {
        // Expects a non-null value, since getRawValue is called on it without a null check.
        writer.value(value.getRawValue());
    }
}
