/*
 * Passes the fetched news to task.showNewsPush; on failure, clears the shared
 * PushNotifyTask.pushInProgress flag.
 */
package app.push3

import app.push2.PushCallback
import com.telrenia.android.localnews.model.News

class ResumePushCallback(
    private val task: PushNotifyTask
) : PushCallback<News> {
    override fun onSuccess(t: News) {
        task.showNewsPush(t)
    }

    override fun onFailed() {
        PushNotifyTask.pushInProgress = false
    }
}
