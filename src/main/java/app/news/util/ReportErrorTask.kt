/*
 * Invoking it stamps CrashReporter.lastReportTime and records the held throwable in Firebase
 * Crashlytics.
 */
package app.news.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ReportErrorTask(val throwable: Throwable): () -> Unit {
    override fun invoke() {
        CrashReporter.lastReportTime = System.currentTimeMillis()
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
