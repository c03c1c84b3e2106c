package app.dialtype;

/**
 * The images of a custom watch face, with the type number each is sent under (see
 * DialManager.addCommands): preview, background, the three hands, the digits 0-9 and the colon.
 */
public enum DialImageType {
    PREVIEW(1),
    BACKGROUND(2),
    HOUR(3),
    MIN(4),
    SEC(5),
    ZERO(6),
    ONE(7),
    TWO(8),
    THREE(9),
    FOUR(10),
    FIVE(11),
    SIX(12),
    SEVEN(13),
    EIGHT(14),
    NINE(15),
    COLON(16);

    private final int type;

    DialImageType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
