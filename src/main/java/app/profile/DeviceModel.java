package app.profile;

// Read and written by name (NameEnumAdapterNullableB); no value of it is named in the code.
public enum DeviceModel {
    ;
}
