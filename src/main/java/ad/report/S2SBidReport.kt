/*
 * Reports a server-to-server bid round: the request string, placement, request time, and a map of
 * bid results keyed by instance id. buildJson flattens that map into response_array, with one
 * object per bid carrying its instance id, its price as ecpm, its currency and its payload. equals
 * and hashCode combine the same four fields with eventType.
 */
package ad.report

import ad.bid.BidResult
import android.util.LongSparseArray
import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import event.EventCodes

/**
 * Report for AdReportS2SBid.
 */
class S2SBidReport : AdReport() {
    /**
     * Returns eventType, which is 27 by default and may be reassigned.
     */
    override fun getEvent(): Int = eventType

    /**
     * The event code of this report
     */
    @JvmField var eventType = 27


    /**
     * The ad's placement id
     */
    @JvmField var placementId: String? = null

    /**
     * Request String
     */
    @JvmField var requestString: String = ""

    /**
     * Bid information map, keyed by instance id
     */
    @JvmField var bidInfoMap: LongSparseArray<BidResult>? = null

    /**
     * Request time
     */
    @JvmField var requestTime: Long = 0

    override fun buildJson(): JsonObject {
        val report = buildBaseJson()
        addParam(report, "request_string", requestString)
        addParam(report, "ad_placement_id", placementId)
        addParam(report, "request_time", requestTime)
        // The array is created before the map is checked, so response_array is added even when
        // bidInfoMap is null or empty.
        val responseArray = JsonArray()
        bidInfoMap?.let { adMap ->
            if (adMap.size() > 0) {
                // LongSparseArray keeps its keys sorted ascending, so entries come out in order of
                // increasing instance id. For example, bids stored under ids 7 and 3 appear as 3
                // then 7.
                for (i in 0 until adMap.size()) {
                    val jsonItem = JsonObject()
                    val item = adMap.valueAt(i)
                    jsonItem.addProperty("instance_id", adMap.keyAt(i))
                    jsonItem.addProperty("ecpm", item.price)
                    jsonItem.addProperty("currency", item.currency)
                    // The key is spelled payLoad, in camel case, unlike the snake_case keys used
                    // elsewhere in the report.
                    jsonItem.addProperty("payLoad", item.payload)
                    responseArray.add(jsonItem)
                }
            }
        }

        addParam(report, "response_array", responseArray)
        return report
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is S2SBidReport) return false

        if (eventType != other.eventType) return false
        if (placementId != other.placementId) return false
        if (requestString != other.requestString) return false
        // The maps are compared through LongSparseArray's own equals.
        if (bidInfoMap != other.bidInfoMap) return false
        if (requestTime != other.requestTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (eventType == 0) 0 else EventCodes.ordinal(eventType)
        result = 31 * result + (placementId?.hashCode() ?: 0)
        result = 31 * result + requestString.hashCode()
        // A null map adds 0, and otherwise the map's own hashCode is folded in with multiplier 31.
        result = 31 * result + (bidInfoMap?.hashCode() ?: 0)
        result = 31 * result + requestTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdReportS2SBid(event=${EventCodeInfo.constantName(eventType)}, adPlacementId=$placementId, " +
            "requestString=$requestString, " +
            "bidInfoMap=$bidInfoMap, " +
            "time=$requestTime)"
    }
}
