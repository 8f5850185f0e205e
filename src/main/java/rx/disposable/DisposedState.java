/*
 * Single DISPOSED marker plus static helpers for AtomicReference<Disposable> fields. A field that
 * holds the marker stays disposed: dispose swaps the marker in and disposes the earlier value, and
 * setOnce installs a value only into an empty field. A second assignment is reported to
 * RxJavaPlugins.onError as a ProtocolViolationException.
 */
package rx.disposable;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public enum DisposedState implements Disposable {

    DISPOSED

    ;

    @Override
    public final void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    public static boolean dispose(AtomicReference<Disposable> field) {
        // The plain read avoids a getAndSet when already disposed. If the field holds A, A is
        // disposed and true is returned; a second call sees DISPOSED and returns false.
        Disposable current = field.get();
        DisposedState d = DISPOSED;
        if (current != d) {
            current = field.getAndSet(d);
            if (current != d) {
                // A null field still returns true, because the marker was newly stored.
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when next is non-null and current is null; if current is already set, next
     * is disposed and the violation is reported.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            reportViolation();
            return false;
        }
        return true;
    }

    public static void reportViolation() {
        RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            // A set that loses to dispose is not reported; any other existing value is reported as
            // a violation.
            if (field.get() != DISPOSED) {
                reportViolation();
            }
            return false;
        }
        return true;
    }

}
