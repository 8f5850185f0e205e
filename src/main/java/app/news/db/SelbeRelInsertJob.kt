/*
 * Writes one SelbeRel through its DAO. Any Throwable is logged to the crash reporter and not
 * rethrown, so callers never see it.
 */
package app.news.db

import app.news.util.CrashReporter
import com.telrenia.android.localnews.model.SelbeRel

class SelbeRelInsertJob(private val repository: DbNewsRepository, val news: SelbeRel) {
    suspend fun run() {
        try {
            repository.db.selbeRelDao().updateSelbeRel(news)
        } catch (e: Throwable) {
            CrashReporter.logError("insertSelbeRel", e)
        }
    }
}
