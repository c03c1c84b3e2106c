/*
 * Converts FriendStatus to and from a JSON string, matching each constant's toString without
 * regard to case. NOT_FRIENDS is the fallback for JSON null and for unknown strings, and write
 * emits it as null, so missing and unrecognised statuses both come back as NOT_FRIENDS.
 */
package app.typeadapters;

import app.social.FriendStatus;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class FriendStatusAdapter extends TypeAdapter<FriendStatus> {
    @Override
    public FriendStatus read(JsonReader reader) throws IOException {
        // Only a non-null token is read as a string; a number here still goes through nextString,
        // which Gson accepts.
        if (!reader.peek().equals(JsonToken.NULL)) {
            String status = reader.nextString();

            for (final FriendStatus value : FriendStatus.values()) {
                if (value.toString().equalsIgnoreCase(status)) {
                    return value;
                }
            }
        } else {
            reader.nextNull();
        }

        // Shared exit for null input and for a string that matched no constant.
        return FriendStatus.NOT_FRIENDS;
    }

    @Override
    public void write(JsonWriter writer, FriendStatus value) throws IOException {
        // NOT_FRIENDS is the default and is written as JSON null
        if (value == FriendStatus.NOT_FRIENDS) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }
}
