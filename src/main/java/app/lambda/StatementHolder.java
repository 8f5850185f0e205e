package app.lambda;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds the callback that ActionRunnable2 kind 0 dispatches and the query callback VideoRunnable
 * kind 0 runs.
 */
public abstract class StatementHolder implements SupportSQLiteStatement {
    public NewsNavigator.Callback statement;
    public QueryHooks.QueryCallback callback;
}
