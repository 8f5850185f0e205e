/*
 * One object serves three unrelated callback interfaces through the same two captured fields,
 * whose meaning depends on which method is called. apply_2 compiles a
 * DelegatingOpenHelper.SimpleQuery against the database it receives. It binds the query's
 * arguments by position, hands the bound program to the wrapped ArchFunction and returns that
 * function's result. accept and invoke forward the fields and their own argument to static
 * helpers.
 */
package app.lambda;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

import arch.ArchFunction;
import sqlite.BindableProgram;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class BoundConsumer implements ArchFunction, ListenerSet.Event, NonNullConsumer {

    public final Object source;

    public final Object argument;

    @Override
    public final Object apply_2(Object o) {

        DelegatingOpenHelper.SimpleQuery query = (DelegatingOpenHelper.SimpleQuery) this.source;
        ArchFunction function = (ArchFunction) this.argument;
        BindableProgram program = ((SupportSQLiteDatabase) o).compileStatement(query.sql);

        // Binds by Java type: for bindArgs [5L, null, "x"] this calls bindLong(1, 5), bindNull(2)
        // and bindString(3, "x"); an argument of any other type, such as Integer, gets no bind
        // call at its position.
        for (int index = 0; index < query.bindArgs.size(); ++index) {
            // bind positions start at 1
            int clause = index + 1;
            Object arg = query.bindArgs.get(index);
            if (arg == null) {
                program.bindNull(clause);
            } else if (arg instanceof Long) {
                program.bindLong(clause, ((Long) arg).longValue());
            } else if (arg instanceof Double) {
                program.bindDouble(clause, ((Double) arg).doubleValue());
            } else if (arg instanceof String) {
                program.bindString(clause, (String) arg);
            } else if (arg instanceof byte[]) {
                program.bindBlob(clause, (byte[]) arg);
            }
        }

        // The function runs only after every argument has been bound.
        return function.apply_2(program);
    }

    public BoundConsumer(Object source, Object argument) {
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        VideoClicksParser.c((VideoClicks.Builder) this.source, (List) this.argument, (ParseResult) obj);
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsCollector.w((AnalyticsListener.EventTime) this.source, (Exception) this.argument, (AnalyticsListener) listener);
    }
}
