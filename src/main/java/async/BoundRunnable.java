package async;

import requests.Request;

/**
 * Runs {@link TaskRunner#invoke} with the bound owner and request, ignoring the result.
 */
public final class BoundRunnable implements Runnable {
    public final TaskRunner owner;
    public final Request request;

    public BoundRunnable(TaskRunner owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        TaskRunner.invoke(owner, request);
    }
}
