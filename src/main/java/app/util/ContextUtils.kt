package app.util

import android.content.Context
import app.news.util.AppScope
import kotlinx.coroutines.launch

object ContextUtils {
    /**
     * Runs the session restore in the app-wide scope, off the caller's thread, as it reads stored
     * state. The context is the caller's; the restore itself needs only app-wide state.
     */
    @JvmStatic
    fun restoreSession(context: Context, restore: Callbacks.Callback) {
        AppScope.launch { restore.invoke() }
    }
}
