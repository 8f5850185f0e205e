/*
 * Reports an ad platform initialization, adding the platform and status codes to the base payload.
 * Both are Ints and are always sent, even as 0.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes

data class AdReportAdInit(
    @JvmField var event: Int = 4,
    @JvmField var adPlatform: Int = 0,
    @JvmField var initializeStatus: Int = 0,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "ad_platform", adPlatform)
        addParam(json, "initialize_status", initializeStatus)
        return json
    }

    override fun hashCode(): Int {
        // For example, event 0, adPlatform 2 and initializeStatus 1 give 0, then 2, then 2 * 31 +
        // 1 = 63.
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        result = result * 31 + adPlatform.hashCode()
        result = result * 31 + initializeStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "AdReportAdInit(event=${EventCodeInfo.constantName(event)}, adPlatform=$adPlatform, initializeStatus=$initializeStatus)"
}
