package app.news.dao;

/**
 * Deletes rows matching media_id; the single placeholder takes that id.
 */
public final class NewsMediaDeleteQuery extends g1.u0_2 {
    @Override
    public final String c() {
        return "DELETE FROM news_media WHERE media_id =?";
    }

    public NewsMediaDeleteQuery(g1.n0_2 database) {
        super(database);
    }
}
