/*
 * Converts DefinedState to and from a JSON string for Gson. Read compares the text with each
 * constant's toString, ignoring case. JSON null and any unmatched string both read as NOT_DEFINED,
 * and write turns NOT_DEFINED back into null, so either case round-trips to NOT_DEFINED.
 */
package app.typeadapters;

import app.values.DefinedState;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class DefinedStateAdapter extends TypeAdapter<DefinedState> {
    @Override
    public DefinedState read(JsonReader reader) throws IOException {
        // The null token is consumed with nextNull so the reader moves past it; leaving it unread
        // would desynchronise the stream for the next field.
        if (!reader.peek().equals(JsonToken.NULL)) {
            String state = reader.nextString();

            // The first constant whose toString equals the text, up to letter case, wins.
            for (final DefinedState value : DefinedState.values()) {
                if (value.toString().equalsIgnoreCase(state)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        // Reached both after a JSON null and when no constant matched the string.
        return DefinedState.NOT_DEFINED;
    }

    @Override
    public void write(JsonWriter writer, DefinedState value) throws IOException {
        // NOT_DEFINED is the default and is written as JSON null
        if (value == DefinedState.NOT_DEFINED) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }
}
