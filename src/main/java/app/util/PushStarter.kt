package app.util

import android.content.Context
import android.os.Handler

/**
 * Starts a push-reminder check on the main thread, where the pushes start their screens and
 * notifications.
 */
object PushStarter {
    @JvmStatic
    fun start(context: Context, callback: ReminderCallback) {
        Handler(context.mainLooper).post {
            try {
                callback.checkPushReminders()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
