/*
 * Encodes PrivacyLevel as the integer returned by getRawValue. Read takes a JSON int and returns
 * the first constant with an equal raw value. It returns null when the token is null or no
 * constant carries that number.
 */
package app.typeadapters;

import app.social.PrivacyLevel;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterNullable extends TypeAdapter<PrivacyLevel> {
    @Override
    public PrivacyLevel read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // nextInt throws on a fractional or out-of-range number, so such input fails instead
            // of reaching the null return.
            int raw = reader.nextInt();
            for (final PrivacyLevel level : PrivacyLevel.values()) {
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
    public void write(JsonWriter writer, PrivacyLevel value) throws IOException {
        writer.value(value.getRawValue());
    }
}
