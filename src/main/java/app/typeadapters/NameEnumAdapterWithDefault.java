/*
 * Converts SportMode to and from a JSON string with case-insensitive matching against each
 * constant's toString. Read never returns null: JSON null and unknown strings both fall back to
 * RIDE.
 */
package app.typeadapters;

import app.stats.SportMode;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterWithDefault extends TypeAdapter<SportMode> {
    @Override
    public SportMode read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String value = reader.nextString();
            for (final SportMode mode : SportMode.values()) {
                if (mode.toString().equalsIgnoreCase(value)) {
                    return mode;
                }
            }
        } else {
            reader.nextNull();
        }

        // Null and unmatched input both end here, so after a save they are written as RIDE's
        // toString rather than null.
        return SportMode.RIDE;
    }

    @Override
    public void write(JsonWriter writer, SportMode value) throws IOException {
        writer.value(value.toString());
    }
}
