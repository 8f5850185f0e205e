package app.lambda;

/**
 * The query-log hook the database holder (CacheHolder, StatementHolder) carries; the deferred
 * runnables of this package call it once per logged statement.
 */
public final class QueryHooks {

    public interface QueryCallback {
        void onQuery();
    }
}
