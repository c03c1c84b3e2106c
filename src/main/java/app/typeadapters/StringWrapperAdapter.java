/*
 * Wraps a JSON string in a Token through its constructor and writes the token's toString back out,
 * with JSON null and a null reference mapping to each other.
 */
package app.typeadapters;

import app.tokens.Token;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class StringWrapperAdapter extends TypeAdapter<Token> {
    @Override
    public Token read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            return new Token(reader.nextString());
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, Token value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // A token reads back equal only if Token's toString returns the string it was built from.
        writer.value(value.toString());
    }
}
