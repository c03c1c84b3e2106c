package app.values;

// A count, encoded as a bare JSON number (IntWrapperAdapter).
public final class Count {
    private final int value;

    private Count(int value) { this.value = value; }

    public static Count of(int value) { return new Count(value); }

    public int value() { return value; }
}
