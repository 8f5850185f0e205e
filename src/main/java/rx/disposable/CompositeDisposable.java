/*
 * Groups Disposables so they can be disposed together. add, remove and delete guard a lazily
 * created list with this object's monitor and recheck the volatile disposed flag inside it. Once
 * disposed, the list is dropped and later adds dispose their argument at once. dispose runs each
 * held item outside the lock, collects non-fatal failures and throws after every item has run.
 */
package rx.disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import rx.internal.TrackedDisposable;
import io.reactivex.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Volatile so that the unlocked fast-path checks see a dispose made on another thread.
     */
    public volatile boolean disposed;

    /**
     * Null until the first add and again after dispose; duplicates are kept, because a list is
     * used.
     */
    public LinkedList disposables;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // An unlocked early exit; the check is repeated under the lock so that only one caller
        // detaches the list.
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is detached under the lock so that no add can reach it, and the items are
            // disposed after the lock is released.
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            Iterator<Disposable> it = set.iterator();

            while (it.hasNext()) {
                Disposable d = it.next();
                try {

                    d.dispose();

                } catch (Throwable e) {
                    // Fatal errors are rethrown at once and stop the loop; other errors are
                    // collected so the remaining items still get disposed.
                    Exceptions.throwIfFatal(e);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(e);
                }
            }

            if (errors != null) {
                if (errors.size() == 1) {
                    // A single failure goes through ExceptionHelper.wrapOrThrow; two or more are
                    // thrown together as a CompositeException.
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }

                throw new CompositeException(errors);
            }
        }
    }


    @Override
    public boolean remove(Disposable disposable) {
        // Null is rejected before the disposed check, so it fails even on a disposed container.
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList disposables = this.disposables;
            // LinkedList.remove drops only the first equal entry, so an item added twice stays
            // once.
            if (disposables != null && disposables.remove(disposable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // The item is removed and then disposed.
        if (remove(disposable)) {
            // Disposed only if it was found, and outside the lock that remove used.
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList disposables = this.disposables;
                    if (disposables == null) {
                        disposables = new LinkedList();
                        this.disposables = disposables;
                    }
                    disposables.add(disposable);
                    return true;
                }
            }
        }

        // Already disposed: the added item is disposed right away
        disposable.dispose();
        return false;
    }



}
