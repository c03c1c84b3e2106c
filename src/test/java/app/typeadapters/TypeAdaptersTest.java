/*
 * Registers six custom adapters on one Gson instance and checks a full round trip: enums written
 * as raw numbers or names, a point as a two-number array, and a count as a bare int. It also
 * checks how each adapter reads null and unknown input.
 */
package app.typeadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.profile.MembershipState;
import app.stats.RecordScope;
import app.stats.SocialPlatform;
import app.stats.SportMode;
import app.values.Count;
import app.values.PointF;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.junit.Test;

public class TypeAdaptersTest {

    /**
     * The fields start as null, and Gson leaves null fields out of its output by default.
     */
    static class Holder {
        RecordScope scope;
        SocialPlatform platform;
        SportMode mode;
        MembershipState state;
        PointF point;
        Count count;
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(RecordScope.class, new RawIntEnumAdapterB())
            .registerTypeAdapter(SocialPlatform.class, new RawIntEnumAdapterD())
            .registerTypeAdapter(SportMode.class, new NameEnumAdapterWithDefault())
            .registerTypeAdapter(MembershipState.class, new MemberStateAdapter())
            .registerTypeAdapter(PointF.class, new PointAdapter())
            .registerTypeAdapter(Count.class, new IntWrapperAdapter())
            .create();

    @Test
    public void roundTripThroughRawValuesNamesAndArrays() {
        Holder in = new Holder();
        in.scope = RecordScope.YEAR_OVERALL;
        in.platform = SocialPlatform.INSTAGRAM;
        in.mode = SportMode.RIDE;
        in.state = MembershipState.NOT_MEMBER;
        in.point = PointF.of(1.5f, -2f);
        in.count = Count.of(7);

        String json = gson.toJson(in);
        // NOT_MEMBER is written as null, which Gson drops with its field
        assertEquals("{\"scope\":5,\"platform\":2,\"mode\":\"RIDE\",\"point\":[1.5,-2.0],\"count\":7}", json);

        // state is missing from the JSON, so Gson never calls its adapter and the field stays
        // null.
        Holder out = gson.fromJson(json, Holder.class);
        assertEquals(RecordScope.YEAR_OVERALL, out.scope);
        assertEquals(SocialPlatform.INSTAGRAM, out.platform);
        assertEquals(SportMode.RIDE, out.mode);
        assertNull(out.state);
        assertEquals(1.5f, out.point.getX(), 0f);
        assertEquals(-2f, out.point.getY(), 0f);
        assertEquals(7, out.count.value());
    }

    @Test
    public void nullsAndUnknownValues() {
        // A raw number with no matching constant (9) reads as null, and a lowercase name still
        // matches.
        Holder out = gson.fromJson(
                "{\"scope\":null,\"platform\":9,\"mode\":\"walk\",\"state\":\"not_member\",\"point\":null,\"count\":null}",
                Holder.class);
        assertNull(out.scope);
        assertNull(out.platform);
        // unknown sport names fall back to RIDE, names match ignoring case
        assertEquals(SportMode.RIDE, out.mode);
        assertEquals(MembershipState.NOT_MEMBER, out.state);
        assertNull(out.point);
        assertNull(out.count);
        // Unlike the other adapters, the sport-mode adapter turns a JSON null into RIDE instead of
        // null.
        assertEquals(SportMode.RIDE, gson.fromJson("{\"mode\":null}", Holder.class).mode);
    }
}
