/*
 * Logs a hot-comment push show event two seconds after run starts; any throwable, including
 * cancellation during the delay, is caught and the event is skipped.
 */
package app.push3

import app.news.util.Analytics
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import kotlinx.coroutines.delay

class HotCommentStatTask(private val functionName: String) {
    suspend fun run() {
        try {
            delay(2000)
            Analytics.logEvent(
                "Sum_Push_Show",
                "Function", functionName, "Style", HotCommentNewsPushActivity.sourceTag
            )
        } catch (e: Throwable) {
            e.toString()
        }
    }
}
