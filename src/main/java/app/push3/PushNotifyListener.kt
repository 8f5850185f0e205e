/*
 * Passes a loaded News to the owner's showNewsPush; on failure it only sets the shared
 * PushNotifyTask.pushInProgress flag to false.
 */
package app.push3

import app.push2.PushCallback
import app.startup.ActivityTracker
import com.telrenia.android.localnews.model.News

class PushNotifyListener(
    private val owner: PushNotifyTask
) : PushCallback<News> {
    override fun onSuccess(t: News) {
        ActivityTracker.inForeground
        owner.showNewsPush(t)
    }

    override fun onFailed() {
        PushNotifyTask.pushInProgress = false
    }
}
