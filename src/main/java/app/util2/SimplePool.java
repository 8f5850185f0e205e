package app.util2;

import androidx.annotation.NonNull;

/**
 * Simple (not thread safe) pool of objects.
 *
 * @param <T> The pooled type.
 */
public class SimplePool<T> implements Pool<T> {

    public final Object[] pool;
    public int size;

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is less than
     *                                  or equal to zero.
     */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        // LIFO: the most recently released instance is returned first. An empty pool returns null.
        if (this.size > 0) {
            final int lastPooledIndex = this.size - 1;
            T instance = (T) this.pool[lastPooledIndex];
            // Clears the slot so the pool keeps no reference to a handed-out instance.
            this.pool[lastPooledIndex] = null;
            --this.size;
            return instance;
        } else {
            return null;
        }
    }

    @Override
    public boolean release(@NonNull T instance) {
        // Identity check over the filled slots only, so release costs O(size) and an equal but
        // distinct object is accepted.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (this.size < this.pool.length) {
            this.pool[this.size] = instance;
            ++this.size;
            return true;
        }
        // When the pool is full the instance is not stored and false is returned.
        return false;
    }

    /**
     * Check whether the instance is in this pool.
     *
     * @param instance the instance to check.
     * @return true if the instance is in this pool, false otherwise
     */
    private boolean isInPool(@NonNull T instance) {
        for (int i = 0; i < this.size; ++i) {
            if (this.pool[i] == instance) {
                return true;
            }
        }
        return false;
    }
}
