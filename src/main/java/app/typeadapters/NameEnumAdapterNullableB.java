/*
 * Converts DeviceModel to and from a JSON string, matching each constant's toString regardless of
 * letter case. JSON null and a string that matches no model both read as null.
 */
package app.typeadapters;

import app.profile.DeviceModel;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NameEnumAdapterNullableB extends TypeAdapter<DeviceModel> {
    @Override
    public DeviceModel read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            String value = reader.nextString();
            for (final DeviceModel model : DeviceModel.values()) {
                if (model.toString().equalsIgnoreCase(value)) {
                    return model;
                }
            }
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, DeviceModel value) throws IOException {
        // Write emits the constant's toString directly and expects a non-null value.
        writer.value(value.toString());
    }
}
