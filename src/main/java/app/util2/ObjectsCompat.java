package app.util2;

import androidx.annotation.RequiresApi;

import java.util.Objects;

/**
 * Helper methods delegating to {@link Objects}.
 */
@RequiresApi(19)
public final class ObjectsCompat {

    /**
     * @see Objects#equals(Object, Object)
     */
    public static boolean equal(final Object a, final Object b) {
        // Null-safe: two nulls are equal, and a null is never equal to a non-null value.
        return Objects.equals(a, b);
    }

    /**
     * @see Objects#hash(Object...)
     */
    public static int hash(final Object... values) {
        return Objects.hash(values);
    }
}
