package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import app.news.util.CrashReporter

/**
 * Empties the for-you news tables; failures are only logged.
 */
suspend fun cleanForyouNews(
    db: NewsDb,
) {
    // If the first delete throws, the second is skipped, and nothing is rethrown.
    try {
        db.foryouNewsDao().deleteAllForyouNews()
        db.foryouNewsDao().clearForyouNews()
    } catch (t: Throwable) {
        CrashReporter.logError("cleanForyouNews", t)
    }
}
