/*
 * Behaves exactly like ResumePushCallback; unlockPush uses it as the fallback when fetching
 * hot-comment news fails.
 */
package app.push3

import app.push2.PushCallback
import com.telrenia.android.localnews.model.News

class ResumePushCallbackAlt(
    private val task: PushNotifyTask
) : PushCallback<News> {
    override fun onSuccess(t: News) {
        task.showNewsPush(t)
    }

    override fun onFailed() {
        PushNotifyTask.pushInProgress = false
    }
}
