package app.news.dao;

/**
 * Sets follow to 0 on every row; the rows themselves stay.
 */
public final class NewsMediaClearFollowQuery extends g1.u0_2 {
    @Override
    public final String c() {
        return "UPDATE news_media SET follow = 0";
    }

    public NewsMediaClearFollowQuery(g1.n0_2 database) {
        super(database);
    }
}
