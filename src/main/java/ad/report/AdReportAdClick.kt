/*
 * Reports an ad click by adding identity, position, placement, platform, step, type and click time
 * to the shared base payload. adUsingCacheUnitId takes part in hashCode, toString and the
 * data-class equals, but buildJson does not write it.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes
import java.util.UUID

data class AdReportAdClick(
    @JvmField var event: Int = 8,
    @JvmField var adId: String? = null,
    @JvmField var uuid: UUID? = null,
    @JvmField var instanceId: Long = 0,
    @JvmField var adPositionId: String? = null,
    @JvmField var adPlacementId: String? = null,
    @JvmField var adPlatform: Int = 0,
    @JvmField var adUsingCacheUnitId: String? = null,
    @JvmField var adStep: String? = null,
    @JvmField var adType: Int = 0,
    @JvmField var adClickTime: Long = 0L,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "ad_id", adId)
        addParam(json, "uuid", uuid)
        addParam(json, "instance_id", instanceId)
        addParam(json, "ad_position_id", adPositionId)
        addParam(json, "ad_placement_id", adPlacementId)
        addParam(json, "ad_platform", adPlatform)
        addParam(json, "ad_step", adStep)
        addParam(json, "ad_type", adType)
        // adClickTime is a Long, so it goes through the Number branch and is sent even when it is
        // 0.
        addParam(json, "ad_click_time", adClickTime)
        return json
    }

    override fun hashCode(): Int {
        // Event 0 seeds the hash with 0; for example, event 0 with every other property null or
        // zero stays 0 at each step, so the whole hash is 0.
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        result = result * 31 + (adId?.hashCode() ?: 0)
        result = result * 31 + (uuid?.hashCode() ?: 0)
        // Long.hashCode mixes the high and low 32 bits, so large instance ids still spread across
        // the Int range.
        result = result * 31 + instanceId.hashCode()
        result = result * 31 + (adPositionId?.hashCode() ?: 0)
        result = result * 31 + (adPlacementId?.hashCode() ?: 0)
        result = result * 31 + adPlatform.hashCode()
        result = result * 31 + (adUsingCacheUnitId?.hashCode() ?: 0)
        result = result * 31 + (adStep?.hashCode() ?: 0)
        result = result * 31 + adType.hashCode()
        result = result * 31 + adClickTime.hashCode()
        return result
    }

    override fun toString(): String =
        "AdReportAdClick(event=${EventCodeInfo.constantName(event)}, adId=$adId, uuid=$uuid, instanceId=$instanceId, " +
            "adPositionId=$adPositionId, adPlacementId=$adPlacementId, adPlatform=$adPlatform, " +
            "adUsingCacheUnitId=$adUsingCacheUnitId, adStep=$adStep, adType=$adType, adClickTime=$adClickTime)"
}
