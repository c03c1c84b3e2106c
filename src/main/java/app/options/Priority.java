package app.options;

// Read and written by raw value (RawIntEnumAdapterF); no value of it is named in the code.
public enum Priority {
    ;

    private int rawValue;
    Priority(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
