package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import app.news.util.CrashReporter

/**
 * Empties the top news tables; failures are only logged.
 */
suspend fun clearTopNews(
    db: NewsDb,
) {
    // If the first delete throws, the second is skipped, and nothing is rethrown.
    try {
        db.topNewsDao().deleteTopNews()
        db.topNewsDao().clearTopNews()
    } catch (t: Throwable) {
        CrashReporter.logError("clearLocalNews", t)
    }
}
