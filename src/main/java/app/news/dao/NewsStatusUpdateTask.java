/*
 * Runs the statement from newsDao.newsDuplicateAdapter in a transaction, binding a fixed status of
 * 1 first and the given news id second.
 */
package app.news.dao;

import java.util.concurrent.Callable;

public final class NewsStatusUpdateTask implements Callable<kotlin.Unit> {
    public final int status;

    public final long newsId;

    public final NewsDaoImpl newsDao;

    public NewsStatusUpdateTask(NewsDaoImpl newsDao, long newsId) {
        this.newsDao = newsDao;
        // Always 1, since the constructor takes no status argument.
        this.status = 1;
        this.newsId = newsId;
    }


    @Override
    public final kotlin.Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement stmt = newsDao.newsDuplicateAdapter.acquire();
        // Parameter 1 is status and parameter 2 is newsId.
        stmt.bindLong(1, status);
        stmt.bindLong(2, newsId);
        newsDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            newsDao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            newsDao.database.endTransaction();
            // Handed back after database.endTransaction(), in the finally block, so the statement is returned
            // even when execution throws.
            newsDao.newsDuplicateAdapter.release(stmt);
        }
    }
}
