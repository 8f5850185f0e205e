package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for pooling objects.
 *
 * @param <T> The pooled type.
 */
public interface Pool<T> {


    /**
     * Acquire an instance of the object from the pool.
     *
     * @return A previously released instance, or null if the pool is empty.
     */
    @Nullable
    T acquire();

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     * @throws IllegalStateException If the instance is already in the pool.
     */
    boolean release(@NonNull T instance);
}
