/*
 * Abstract SupportSQLiteDatabase that carries a query callback, which the runnables in this
 * package notify.
 */
package app.lambda;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class CacheHolder implements SupportSQLiteDatabase {
    public QueryHooks.QueryCallback cache;
}
