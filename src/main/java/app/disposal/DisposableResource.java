package app.disposal;

/**
 * Something holding a resource that can be released (the queues of app.queue).
 */
public interface DisposableResource {
    void dispose();
}
