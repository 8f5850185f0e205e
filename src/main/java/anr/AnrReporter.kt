/*
 * Reads stored ANR reports from LocationHelper's report directory, parses each into an AnrEvent,
 * keeps the valid ones, orders them with the n_2.e comparator and uploads at most five under
 * "anr_reports". It returns early when CrashGuard flags this object or q0_2.C() is true.
 */
package anr

import com.facebook.internal.q0_2
import com.applovin.exoplayer2.j.n_2
import instrument.LocationHelper
import anrdata.AnrEvent
import anrdata.AnrReportFilter
import app.crash.CrashGuard
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

internal object AnrReporter {

    private val reporting = AtomicBoolean(false)
    private const val REPORT_MIN_COUNT = 5

    fun reportPendingAnrs() {
        if (CrashGuard.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (q0_2.C()) {
                return
            }
            val anrDir =  LocationHelper.getReportDir()
            // A missing directory or a failed listing gives an empty array, and an empty batch is
            // still uploaded.
            val files = anrDir?.listFiles(AnrReportFilter) ?: arrayOf()
            val parsedResult = files.mapTo(ArrayList(files.size)) { AnrEvent.fromFile(it) }
            val files_ = parsedResult.filterTo(ArrayList()) { it.isValid() }
            val sortedFiles = files_.sortedWith(n_2.e)

            // Caps the batch: 3 valid reports upload 3 and 8 upload the first 5, while the
            // callback still gets the full sorted list.
            val canReportCount = min(sortedFiles.size, REPORT_MIN_COUNT)
            val uploadedFiles = JSONArray()
            for (j in 0 until canReportCount) {
                val anrLog = sortedFiles[j]
                uploadedFiles.put(anrLog)
            }
            LocationHelper.upload("anr_reports", uploadedFiles, AnrUploadCallback(sortedFiles))
        } catch (other: Throwable) {
            CrashGuard.handleThrowable(other, AnrReporter::class.java)
        }
    }
}
