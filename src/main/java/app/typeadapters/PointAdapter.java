/*
 * Reads and writes PointF as a two-element JSON array in x, y order, with JSON null and a null
 * reference mapping to each other. Both directions use the same element order, so a written point
 * reads back with the same coordinates, up to float precision.
 */
package app.typeadapters;

import app.values.PointF;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

// Points are encoded as a two-element array [x, y].
public class PointAdapter extends TypeAdapter<PointF> {
    @Override
    public PointF read(JsonReader reader) throws IOException {
        if (!reader.peek().equals(JsonToken.NULL)) {
            reader.beginArray();
            // Each element is read as a double and narrowed to float, so 0.1 becomes the nearest
            // float 0.1f.
            final float x = (float) reader.nextDouble();
            final float y = (float) reader.nextDouble();
            // endArray throws if a third element follows; an array with fewer than two numbers
            // fails earlier in nextDouble.
            reader.endArray();

            return PointF.of(x, y);
        } else {
            reader.nextNull();
        }

        return null;
    }

    @Override
    public void write(JsonWriter writer, PointF value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        // x is written before y, matching the order read expects.
        writer.value(value.getX());
        writer.value(value.getY());
        writer.endArray();
    }
}
