/*
 * A disposable queue of untyped elements that also reports its size.
 */
package app.queue;

import app.disposal.DisposableResource;

public interface SizedQueue<T> extends DisposableResource, Queue<Object> {
    int size();
}
