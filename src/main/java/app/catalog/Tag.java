package app.catalog;

// Read and written by name (NameEnumAdapterF); no value of it is named in the code.
public enum Tag {
    ;
}
