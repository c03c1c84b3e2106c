/*
 * Converts Region to and from a JSON string by case-insensitive comparison with each constant's
 * toString. JSON null and unmatched text both read as a null Region.
 */
package app.typeadapters;

import app.catalog.Region;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterH extends TypeAdapter<Region> {
    @Override
    public Region read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String region = reader.nextString();
            for (final Region value : Region.values()) {
                if (value.toString().equalsIgnoreCase(region)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Region value) throws IOException {
        // The value must be non-null, because toString is invoked on it without a check.
        writer.value(value.toString());
    }
}
