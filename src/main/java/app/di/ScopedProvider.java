/*
 * Calls the wrapped ClassFactory at most once and caches the result with double-checked locking.
 * The UNINITIALIZED sentinel marks that no value is cached yet, and the factory reference is
 * dropped after the first result.
 */
package app.di;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Objects;

public final class ScopedProvider<T> implements ClassFactory<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;

    public volatile ClassFactory<T> factory;

    public ScopedProvider(final ClassFactory<T> classFactory) {
        factory = Objects.requireNonNull(classFactory);
    }

    @Override
    public
    @NonNull
    T get(final DiConstructor diConstructor) {

        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get(diConstructor);
                    final Object currentResult = instance;
                    // A factory that re-entered get on the same thread (the lock is reentrant) and
                    // stored a different value is reported as a cycle instead of being
                    // overwritten.
                    if (currentResult != UNINITIALIZED && currentResult != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentResult + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Releases the factory once the value is cached.
                    factory = null;
                }
            }
        }

        return (T) result;
    }
}
