package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import app.news.util.CrashReporter

/**
 * Empties the local news tables; failures are only logged.
 */
suspend fun clearLocalNews(
    db: NewsDb,
) {
    // If the first delete throws, the second is skipped, and nothing is rethrown.
    try {
        db.localNewsDao().deleteAllLocalNews()
        db.localNewsDao().clearLocalNews()
    } catch (t: Throwable) {
        CrashReporter.logError("clearLocalNews", t)
    }
}
