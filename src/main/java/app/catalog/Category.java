package app.catalog;

// Read and written by name (NameEnumAdapterE); no value of it is named in the code.
public enum Category {
    ;
}
