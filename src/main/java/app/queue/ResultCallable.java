/*
 * Narrows Callable.call so it declares no checked exception.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
    @Override
    T call();
}
