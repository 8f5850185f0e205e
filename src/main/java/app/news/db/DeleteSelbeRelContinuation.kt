package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import app.news.util.CrashReporter

/**
 * Deletes the offline news and then all news; failures are only logged.
 */
suspend fun deleteSelbeRel(
    db: NewsDb,
) {
    try {
        // Offline news are deleted first, so if that throws, all news are left as they were.
        db.selbeRelDao().deleteAllSelbeRel()
        db.newsDao().deleteAll()
    } catch (t: Throwable) {
        CrashReporter.logError("deleteSelbeRel", t)
    }
}
