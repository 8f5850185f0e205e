package app.news.dao;

public final class SearchNewsDeleteAll extends g1.u0_2 {
    public SearchNewsDeleteAll(g1.n0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // There is no WHERE clause, so every search_news row is removed.
        final String query = "DELETE FROM search_news";
        return query;
    }
}
