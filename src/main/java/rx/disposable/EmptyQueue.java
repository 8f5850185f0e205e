/*
 * Queue that is always empty and also acts as a no-op Disposable; its two constants behave the
 * same way.
 */
package rx.disposable;

import app.queue.SizedQueue;
import rx.observer.Observer;

public enum EmptyQueue implements SizedQueue<Object> {

    INSTANCE,

    NEVER

    ;

    /**
     * Hands INSTANCE to the observer as its subscription first, so the observer sees onSubscribe
     * before onError.
     */
    public static void error(Throwable e, Observer<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    @Override
    public final boolean offer(Object value) {
        // Adding to an always-empty queue is not supported and throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {

    }

    @Override
    public Object poll() throws Exception {
        return null;
    }


    @Override
    public final void dispose() {

    }

    @Override
    public final int size() {
        return 0;
    }
}
