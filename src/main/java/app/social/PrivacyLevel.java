package app.social;

// Read and written by raw value (NameEnumAdapterNullable); no value of it is named in the code.
public enum PrivacyLevel {
    ;

    private int rawValue;
    PrivacyLevel(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
