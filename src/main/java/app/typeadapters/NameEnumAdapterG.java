/*
 * Converts Language to and from a JSON string; read scans every constant for a case-insensitive
 * toString match. JSON null and unknown text both give null.
 */
package app.typeadapters;

import app.profile.Language;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterG extends TypeAdapter<Language> {
    @Override
    public Language read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String language = reader.nextString();

            for (final Language value : Language.values()) {
                if (value.toString().equalsIgnoreCase(language)) {
                    return value;
                }
            }
        } else {
            // nextNull consumes the null token so the reader advances before the method returns
            // null below.
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Language value) throws IOException {
        // Write mirrors read, so a written Language reads back to the same constant.
        writer.value(value.toString());
    }
}
