package app.stats;

// Read and written by name (NameEnumAdapterWithDefault); unknown names read as RIDE.
public enum SportMode {
    RIDE
}
