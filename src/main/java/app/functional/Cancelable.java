package app.functional;

/** Represents a cancelable operation */
public interface Cancelable {
    void cancel() throws Exception;
}
