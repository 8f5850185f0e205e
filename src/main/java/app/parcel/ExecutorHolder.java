/*
 * Pairs an executor with a map named callbacks that starts empty; both references are fixed at
 * construction.
 */
package app.parcel;

import java.util.concurrent.Executor;

import app.collection.SimpleMap;

public final class ExecutorHolder {
    public ExecutorHolder(Executor executor) {
        callbacks = new SimpleMap<>();
        this.executor = executor;
    }

    public final SimpleMap callbacks;
    public final Executor executor;
}
