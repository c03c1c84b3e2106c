package app.style;

// Read and written by raw value (RawIntEnumAdapterC); no value of it is named in the code.
public enum Color {
    ;

    private int rawValue;
    Color(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
