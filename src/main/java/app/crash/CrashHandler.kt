/*
 * Acts as an uncaught-exception handler that sends a crash report only when some stack frame in
 * the throwable's cause chain is an app element, then passes the exception to the wrapped handler,
 * if one exists. The companion's sendCrashReports loads stored crash files, keeps the sendable
 * ones, sorts them newest first and uploads up to five as a JSON array.
 */
package app.crash

import androidx.lifecycle.p0_2
import com.facebook.internal.q0_2
import instrument.LocationHelper
import org.json.JSONArray
import report.CrashFileFilter
import report.CrashLog

class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (isLastAppException(e)) {
            p0_2.a(e)
            CrashLog(e, CrashLog.Type.CrashReport).send()
        }

        // This runs whether or not a report was sent; if the wrapped handler is null, handling
        // ends here.
        defaultHandler?.uncaughtException(t, e)
    }

    /**
     * Walks the cause chain and tells whether any stack trace element is accepted by
     * [LocationHelper.isAppElement].
     */
    private fun isLastAppException(throwable: Throwable): Boolean {
        var result = false
        var cause: Throwable? = throwable
        var previous: Throwable? = null
        loop@
        // The identity check against previous stops a throwable that is its own cause from
        // looping.
        while (cause != null && cause !== previous) {
            for (element in cause.stackTrace) {
                if (LocationHelper.isAppElement(element)) {
                    result = true
                    // One matching frame anywhere in the chain is enough, and the labelled break
                    // leaves both loops at once.
                    break@loop
                }
            }
            previous = cause
            cause = cause.cause
        }
        return result
    }

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        private val comparator: Comparator<CrashLog> = Comparator { a, b ->
            b.createdAt.compareTo(a.createdAt)
        }

        fun sendCrashReports() {
            if (q0_2.C()) return
            val crashes = LocationHelper.getCrashDirectory()?.listFiles(CrashFileFilter.filter).orEmpty().map {
                CrashLog.Loader.fromFile(it)
            }.filter { it.isSendable }.sortedWith(comparator)
            val reports = JSONArray()
            // Only the first five indices are used, so with eight sendable crashes the five newest
            // go into reports; with none, an empty array is uploaded.
            crashes.indices.take(5).forEach {
                val report = crashes[it]
                reports.put(report)
            }
            LocationHelper.uploadData("crash_reports", reports, ReportUploadCallback(crashes))
        }
    }
}
