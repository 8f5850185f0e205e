package app.lambda;

import storage.Database;

/**
 * Database holder whose cache callback the query runnables invoke.
 */
public final class CacheHolder implements Database {
    public QueryHooks.QueryCallback cache;
}
