/*
 * Disposable that holds another Disposable atomically. Disposing stores the DISPOSED marker and
 * disposes whatever was held.
 */
package rx.disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class AtomicDisposable extends AtomicReference<Disposable> implements Disposable {

    @Override
    public void dispose() {
        DisposedState.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // A reference that was never set counts as not disposed.
        return get() == DisposedState.DISPOSED;
    }


}
