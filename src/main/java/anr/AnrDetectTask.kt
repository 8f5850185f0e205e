/*
 * Runnable that fetches the ActivityManager from the app context and passes it to
 * AnrDetector.reportAnrIfNeeded, skipping the run while CrashGuard marks AnrDetector as crashing.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import app.crash.CrashGuard
import sdk.ApiHosts

/**
 * 查询 AMS 中处于错误状态的进程，检测本进程是否发生 ANR。
 */
internal object AnrDetectTask : Runnable {
    override fun run() {
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val context = ApiHosts.getContext()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE)
                    ?: throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
            AnrDetector.reportAnrIfNeeded(am as ActivityManager)
        } catch (ignore: Exception) {
        } catch (other: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach here; plain
            // Exceptions are dropped silently by the catch above.
            CrashGuard.handleThrowable(other, AnrDetector::class.java)
        }
    }
}
