package app.profile;

// Read and written by raw value (RawIntEnumAdapterH); no value of it is named in the code.
public enum Gender {
    ;

    private int rawValue;
    Gender(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
