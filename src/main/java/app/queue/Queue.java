/*
 * Minimal queue contract: offer, poll, emptiness check and clearing.
 */
package app.queue;

public interface Queue<T> {
    boolean offer(T t);

    boolean isEmpty();

    T poll() throws Exception;

    void clear();
}
