package app.profile;

// Read and written by name (NameEnumAdapterG); no value of it is named in the code.
public enum Language {
    ;
}
