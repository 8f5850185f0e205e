package app.lambda;

import sqlite.Statement;

/**
 * Holds the callback that ActionRunnable2 kind 0 dispatches.
 */
public final class StatementHolder implements Statement {
    public NewsNavigator.Callback statement;
}
