package app.functional;

/** BooleanSupplier that can throw */
public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Exception;
}
