package app.news.dao;

/**
 * @Description: 重置ID序列操作
 */
public final class TopNewsResetSequence extends g1.u0_2 {
    public TopNewsResetSequence(g1.n0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        // Changes nothing when sqlite_sequence has no top_news entry. Rows in top_news itself stay
        // untouched.
        final String query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
        return query;
    }
}
