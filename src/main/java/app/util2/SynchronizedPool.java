package app.util2;

import androidx.annotation.NonNull;

/**
 * Synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
public final class SynchronizedPool<T> extends SimplePool<T> {

    /**
     * Guards acquire and release. Only those two calls take this lock; direct reads of pool or
     * size do not.
     */
    public final Object lock = new Object();

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is less than
     *                                  or equal to zero.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(@NonNull T instance) {
        synchronized (this.lock) {
            return super.release(instance);
        }
    }
}
