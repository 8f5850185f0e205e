/*
 * Reports a heartbeat that carries only the shared base fields. Its hash is
 * EventTypes.hashCodeOf(event), or 0 when the event is 0, and equality compares the event alone.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes

data class AdReportAdHeartbeat(
    @JvmField var event: Int = 2,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        return buildBaseJson()
    }

    override fun hashCode(): Int {
        return if (event == 0) 0 else EventTypes.hashCodeOf(event)
    }

    override fun toString(): String = "AdReportAdHeartbeat(event=${EventCodeInfo.constantName(event)})"
}
