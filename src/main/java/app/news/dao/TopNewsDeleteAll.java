package app.news.dao;

public final class TopNewsDeleteAll extends g1.u0_2 {
    public TopNewsDeleteAll(g1.n0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // Removes every row but leaves the sqlite_sequence counter, so new ids keep climbing
        // unless TopNewsResetSequence runs.
        final String query = "DELETE FROM top_news";
        return query;
    }
}
