/*
 * Encodes SocialPlatform as the integer from getRawValue, both when writing and when reading. An
 * unknown number or a JSON null reads as a null reference rather than throwing.
 */
package app.typeadapters;

import app.stats.SocialPlatform;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class RawIntEnumAdapterD extends TypeAdapter<SocialPlatform> {
    @Override
    public SocialPlatform read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            // Only whole int values are accepted here; nextInt throws on a fractional or
            // out-of-range number.
            int raw = reader.nextInt();
            for (final SocialPlatform platform : SocialPlatform.values()) {
                // If two constants shared a raw value, the one declared first would always win.
                if (platform.getRawValue() == raw) {
                    return platform;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, SocialPlatform value) throws IOException {
        writer.value(value.getRawValue());
    }
}
