// Stand-in for the query callback of an SDK's bundled Room layer (RoomDatabase.QueryCallback), as the
// decompiled code names it: onQuery is told of a query being run.
package app.lambda;

public final class QueryHooks {
    public interface QueryCallback {
        void onQuery();
    }
}
