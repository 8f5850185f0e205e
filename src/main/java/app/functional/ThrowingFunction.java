package app.functional;

/**
 * An interface similar to {@link java.util.function.Function}
 * but may throw.
 */

public interface ThrowingFunction<T, R> {
    /**
     * Callers must handle Exception, since apply may throw checked failures.
     */
    R apply(T t) throws Exception;
}
