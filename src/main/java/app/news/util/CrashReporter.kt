/*
 * Sends errors to Firebase Crashlytics. logError writes the tag and the stack trace, with every
 * cause, as a Crashlytics log line, then records the exception. lastReportTime is shared with
 * ReportErrorTask and is set on each record. A second error within one second of it is handed to a
 * random delay instead of being sent at once.
 */
package app.news.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Random

object CrashReporter {
    /** The one reporter, as the callers that go through an instance name it. */
    @JvmField
    val instance: CrashReporter = this

    var lastReportTime: Long = 0

    fun logError(tag: String, throwable: Throwable) {
        if (System.currentTimeMillis() - lastReportTime > 1000) {
            printError(tag, throwable.stackTraceToString())
            recordReport(throwable)
        } else {
            // 短时间内重复上报时随机延迟
            PermissionScopes.runAfterDelay((Random().nextInt(50) * 10).toLong()) {
                printError(tag, throwable.stackTraceToString())
                recordReport(throwable)
            }
        }
    }

    var reporting = false
    fun recordReport(e: Throwable) {
        lastReportTime = System.currentTimeMillis()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun Throwable.stackTraceToString(): String {
        val result: String
        var pw: PrintWriter? = null
        var info: StringWriter? = null
        try {
            info = StringWriter()
            pw = PrintWriter(info)
            printStackTrace(pw)
            // After the top-level trace, each cause in the chain is also printed as its own full
            // trace.
            var cause: Throwable? = this.cause
            while (cause != null) {
                cause.printStackTrace(pw)
                cause = cause.cause
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pw?.close()
        }
        try {
            if (info != null) {
                result = info.toString()
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun printError(tag: String, msg: String) {
        FirebaseCrashlytics.getInstance().log("E/$tag: $msg")
    }
}
