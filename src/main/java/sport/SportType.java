package sport;

/**
 * Sport kinds with the code stored in sport records, goals and preferences (value()). The GPS
 * sports come first in code order, since BelteRaTracker picks them with values()[code]. ALL, the
 * "all sports" choice of the data center, is asked for with code 6, which stored basketball
 * records also carry: valueOf(6) gives ALL, the first constant with that code.
 */
public enum SportType {
    WALK(0),
    RUN(1),
    BIKE(2),
    HIKE(3),
    RUNINDOOR(4),
    TRAILRUN(5),
    ALL(6),
    BASKETBALL(6),
    TENNIS(7),
    BADMINTON(8),
    ELLIPTICAL(11),
    YOGA(12),
    FOOTBALL(13),
    SWIM(18),
    OTHER(999);

    private final int code;

    SportType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    /**
     * The first constant with this code; codes that name no sport give OTHER, the "other sports"
     * kind.
     */
    public static SportType valueOf(int code) {
        for (SportType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return OTHER;
    }
}
