/*
 * Binds a TaskRunner and a Request so that an executor can run TaskRunner.invoke later and collect
 * its result.
 */
package async;

import java.util.concurrent.Callable;

import requests.Request;

/**
 * Runs {@link TaskRunner#invoke} with the bound owner and request.
 */
public final class BoundCallable implements Callable {
    public final TaskRunner owner;
    public final Request request;

    public BoundCallable(TaskRunner owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        // Anything invoke throws propagates to whoever calls call().
        return TaskRunner.invoke(owner, request);
    }
}
