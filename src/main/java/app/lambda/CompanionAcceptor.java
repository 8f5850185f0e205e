/*
 * Holds two captured values and reuses them across three callback interfaces, each of which casts
 * them differently. accept passes two lists and a ParseResult to CompanionParser.j. apply_2 runs a
 * SQL statement with bound arguments on a Database. invoke forwards both values plus its argument
 * to a static G method.
 */
package app.lambda;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import functions.Mapper;
import storage.Database;

import java.util.List;

public final class CompanionAcceptor implements
    Mapper,
    com.applovin.exoplayer2.l.p_2.a_2,
    NonNullConsumer
{

    /**
     * The types that first and second must hold depend on which interface method the caller will
     * use; a mismatch fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CompanionAcceptor(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object object1) {
        final List impressions = (List) first;
        final List error = (List) second;
        CompanionParser.j(impressions, error, (ParseResult) object1);
    }

    @Override
    public final Object apply_2(Object object1) {
        String value = (String) first;
        Object[] values = (Object[]) second;
        Database db = (Database) object1;
        db.execSqlWithArgs(value, values);
        // Returns null because executing the statement yields no result.
        return null;
    }

    @Override
    public final void invoke(final Object object1) {
        com.applovin.exoplayer2.a.a_2.G((com.applovin.exoplayer2.a.b_2.a_2) first,
                (com.applovin.exoplayer2.c.e_2) second, (com.applovin.exoplayer2.a.b_2) object1);
    }

}
