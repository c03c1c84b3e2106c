package app.functional;

/** Predicate that can throw */
public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}
