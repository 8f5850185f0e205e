package app.news.db

import app.news.util.CrashReporter

/**
 * Empties the for-you news tables; failures are only logged.
 */
suspend fun cleanForyouNews(
    db: AppDatabase,
) {
    // If the first delete throws, the second is skipped, and nothing is rethrown.
    try {
        db.forYouNewsDao().deleteAllForyouNews()
        db.forYouNewsDao().clearForyouNews()
    } catch (t: Throwable) {
        CrashReporter.logError("cleanForyouNews", t)
    }
}
