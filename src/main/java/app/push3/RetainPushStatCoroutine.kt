/*
 * Logs one retain-push show event two seconds after launch, reading
 * RetainNewsPushActivity.pushSource at that moment; any failure, including cancellation during the
 * delay, is swallowed.
 */
package app.push3

import app.news.util.Analytics
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetainPushStatCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            delay(2000L)
            Analytics.logEvent(
                "Sum_Push_Show",
                "Function", "Retain",
                "Style", RetainNewsPushActivity.pushSource)

        } catch (e: Throwable){
            e.toString()
        }
    }
}
