/*
 * Scans ActivityManager's processes in error state for a not-responding entry with this app's uid.
 * For such an entry it captures the main thread's current stack as a JSON array of frame strings
 * and sends it as an AnrEvent with the entry's short message. Anything thrown during the scan goes
 * to CrashGuard.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import anrdata.AnrEvent
import app.crash.CrashGuard
import instrument.LocationHelper
import org.json.JSONArray
import java.util.concurrent.Executors

internal object AnrDetector {

    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val uid = Process.myUid()
    /**
     * The serialized stack that was last sent; an entry whose stack matches it is skipped, so one
     * frozen stack seen in repeated scans is sent once.
     */
    private var lastStackTrace: String? = ""

    private val checkTask: Runnable = AnrDetectTask

    fun reportAnrIfNeeded(am: ActivityManager) {
        if (CrashGuard.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            val errorStateList = am.processesInErrorState
            if (errorStateList != null) {
                for (item in errorStateList) {
                    // The match is by uid, not pid, so any not-responding process of this app
                    // triggers a capture of this process's main thread stack.
                    if (item.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                        item.uid != uid
                    ) {
                        continue
                    }

                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.getStackTrace()
                    val stackTraceArray = JSONArray()
                    for (stackElement in stackTrace) {
                        stackTraceArray.put(stackElement.toString())
                    }
                    val serialized = stackTraceArray.toString()

                    if (serialized != lastStackTrace && LocationHelper.isMainThread(mainThread)) {
                        lastStackTrace = serialized
                        val anrLog = AnrEvent(item.shortMsg, serialized)
                        anrLog.send()
                    }
                }
            }
        } catch (other: Throwable) {
            CrashGuard.handleThrowable(other, AnrDetector::class.java)
        }
    }

}
