package app.news.dao;

/**
 * Three placeholders in order: follow, then insert_time, then media_id.
 */
public final class NewsMediaUpdateFollowQuery extends g1.u0_2 {
    @Override
    public final String c() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
    }

    public NewsMediaUpdateFollowQuery(g1.n0_2 database) {
        super(database);
    }
}
