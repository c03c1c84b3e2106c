package app.values;

// Read and written by name (DefinedStateAdapter); NOT_DEFINED is the default, JSON null.
public enum DefinedState {
    NOT_DEFINED
}
