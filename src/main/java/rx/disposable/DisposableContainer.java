/*
 * Interface for containers that add, remove and delete Disposables.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {

    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);


    boolean delete(Disposable disposable);
}
