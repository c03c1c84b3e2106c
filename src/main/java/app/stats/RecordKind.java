package app.stats;

// Read and written by raw value (RawIntEnumAdapter); no value of it is named in the code.
public enum RecordKind {
    ;

    private int rawValue;
    RecordKind(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
