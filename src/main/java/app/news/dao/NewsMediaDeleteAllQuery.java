package app.news.dao;

/**
 * Deletes every row of news_media; there are no placeholders to fill.
 */
public final class NewsMediaDeleteAllQuery extends g1.u0_2 {
    @Override
    public final String c() {
        return "DELETE FROM news_media";
    }

    public NewsMediaDeleteAllQuery(g1.n0_2 database) {
        super(database);
    }
}
