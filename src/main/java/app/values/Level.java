package app.values;

// Read and written by raw value (RawIntEnumAdapterE); no value of it is named in the code.
public enum Level {
    ;

    private int rawValue;
    Level(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
