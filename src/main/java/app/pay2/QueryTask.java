/*
 * Callable that passes its QueryCall to the captured store's stateManager through enqueueOrProcess
 * and always returns null.
 */
package app.pay2;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final QueryCall query;

    @Override
    public final Object call() {
        QueryCall q = this.query;
        q.config.stateManager.enqueueOrProcess(q);
        return null;
    }

    public QueryTask(QueryCall query) {
        this.query = query;
    }
}
