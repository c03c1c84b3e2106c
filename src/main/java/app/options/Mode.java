package app.options;

// Read and written by raw value (RawIntEnumAdapterG); no value of it is named in the code.
public enum Mode {
    ;

    private int rawValue;
    Mode(int v) { rawValue = v; }
    public int getRawValue() { return rawValue; }
}
