/*
 * Converts Category to and from a JSON string, matching each constant's toString without regard to
 * case. JSON null and a string that matches nothing both yield a null Category.
 */
package app.typeadapters;

import app.catalog.Category;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterE extends TypeAdapter<Category> {
    @Override
    public Category read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String category = reader.nextString();
            for (final Category value : Category.values()) {
                if (value.toString().equalsIgnoreCase(category)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Category value) throws IOException {
        // The output is exactly toString, so a written value reads back to the same constant.
        writer.value(value.toString());
    }
}
