package app.functional;

/** Function that can throw */
public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
