/*
 * Narrows Queue.poll so that callers need not handle checked exceptions.
 */
package app.queue;

public interface PollableQueue<T> extends Queue<T> {
    @Override
    T poll();
}
