/*
 * Satisfies SupportSQLiteOpenHelper by splitting calls between two public, mutable fields that
 * must be assigned before use. close turns the database's checked IOException into an undeclared
 * throw, so callers of the unchecked close see the original IOException rather than a wrapper.
 * SimpleQuery carries SQL text with positional arguments that BoundConsumer.apply_2 compiles and
 * binds.
 */
package app.lambda;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import sqlite.Statement;

/**
 * Wraps another SupportSQLiteOpenHelper. The name and write-ahead logging go to the delegate, while close goes
 * to the database.
 */
public final class DelegatingOpenHelper implements SupportSQLiteOpenHelper, NewsDatabase {

    @NonNull
    public SupportSQLiteOpenHelper delegate;
    @NonNull
    public DatabaseStub database;

    @Override
    @RequiresApi(
            api = 24
    )
    @NonNull
    public final SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void close() {
        try {
            this.database.close();
        } catch (IOException e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(e);
        }
    }

    @Override
    @Nullable
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    @RequiresApi(
            api = 16
    )
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast performs no check and the original Throwable
        // propagates.
        throw (T) thrown;
    }

    public static final class DatabaseStub implements SupportSQLiteDatabase {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    public static final class SimpleQuery implements Statement {
        public String sql;
        /**
         * Element 0 binds position 1; only Long, Double, String, byte[] and null elements get a
         * bind call.
         */
        public ArrayList<Object> bindArgs;

    }
}
