package app.catalog;

// Read and written by name (NameEnumAdapterH); no value of it is named in the code.
public enum Region {
    ;
}
