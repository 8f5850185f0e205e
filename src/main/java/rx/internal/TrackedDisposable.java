package rx.internal;

import io.reactivex.disposables.Disposable;

/**
 * A disposable that CompositeDisposable.delete accepts; it adds nothing to Disposable.
 */
public interface TrackedDisposable extends Disposable {
}
