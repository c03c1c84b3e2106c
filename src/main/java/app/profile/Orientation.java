package app.profile;

// Read and written by raw value (RawIntEnumAdapterI); no value of it is named in the code.
public enum Orientation {
    ;

    private int rawValue;
    Orientation(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
