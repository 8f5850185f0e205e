/*
 * Wraps a single waterfall message in a report whose JSON is the base JSON plus waterfall_msg,
 * with equality and hashing over the event code and that message.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import event.EventCodes

class AdWaterfallReport : AdReport() {
    override fun getEvent(): Int = eventType

    @JvmField var eventType = 21

    @JvmField var waterfallMessage: String? = null

    override fun buildJson(): JsonObject {
        val report = buildBaseJson()
        addParam(report, "waterfall_msg", waterfallMessage)
        return report
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdWaterfallReport) return false

        if (eventType != other.eventType) return false
        if (waterfallMessage != other.waterfallMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, eventType 0 and a null message give 31 * 0 + 0 = 0. The default of 21
        // instead seeds the result with EventCodes.ordinal(21).
        var result = if (eventType == 0) 0 else EventCodes.ordinal(eventType)
        result = 31 * result + (waterfallMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdReportAdWaterfall(event=${EventCodeInfo.constantName(eventType)}, waterfallMsg=$waterfallMessage)"
    }
}
