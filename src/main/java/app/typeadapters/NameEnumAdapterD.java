/*
 * Reads a ChallengeType from a JSON string by comparing each constant's toString, ignoring case.
 * Write emits the constant's toString. JSON null and an unmatched string both read as null.
 */
package app.typeadapters;

import app.social.ChallengeType;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterD extends TypeAdapter<ChallengeType> {
    @Override
    public ChallengeType read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String type = reader.nextString();
            for (final ChallengeType value : ChallengeType.values()) {
                if (value.toString().equalsIgnoreCase(type)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, ChallengeType value) throws IOException {
        // Expects a non-null value, since toString is called on it directly with no null branch.
        writer.value(value.toString());
    }
}
