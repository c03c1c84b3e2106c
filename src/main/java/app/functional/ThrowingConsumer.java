package app.functional;

/** Consumer that can throw */
public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
