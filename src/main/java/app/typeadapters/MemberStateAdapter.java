/*
 * Maps MembershipState to a JSON string, matching names case-insensitively on read. Unlike the
 * similar adapters, the null case and the unknown case differ here. JSON null reads as NOT_MEMBER
 * and NOT_MEMBER writes as null, while a string that matches no constant reads as a null
 * reference.
 */
package app.typeadapters;

import app.profile.MembershipState;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class MemberStateAdapter extends TypeAdapter<MembershipState> {
    @Override
    public MembershipState read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String state = reader.nextString();

            for (final MembershipState value : MembershipState.values()) {
                if (value.toString().equalsIgnoreCase(state)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
            // Returning early keeps null input apart from unknown names, which fall through to the
            // null return below.
            return MembershipState.NOT_MEMBER;
        }

        // Unrecognised names yield null.
        return null;
    }

    @Override
    public void write(JsonWriter writer, MembershipState value) throws IOException {
        // NOT_MEMBER is written as JSON null
        if (value == MembershipState.NOT_MEMBER) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }
}
