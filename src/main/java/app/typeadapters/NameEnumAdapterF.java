/*
 * Converts Tag to and from a JSON string; read returns the first constant whose toString equals
 * the text ignoring case. It returns null for JSON null or for no match.
 */
package app.typeadapters;

import app.catalog.Tag;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterF extends TypeAdapter<Tag> {
    @Override
    public Tag read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String tag = reader.nextString();
            for (final Tag value : Tag.values()) {
                if (value.toString().equalsIgnoreCase(tag)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Tag value) throws IOException {
        // Requires a non-null Tag, because toString is called on the value directly.
        writer.value(value.toString());
    }
}
