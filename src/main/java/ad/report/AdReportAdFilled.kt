/*
 * Reports a filled ad: buildJson appends identity, position, placement, platform, step, type, fill
 * time, revenue with currency and precision, and forecastLevel to the shared base payload. JSON
 * key order follows the addParam calls, which differ from the constructor order. hashCode and
 * toString follow the constructor order instead.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes
import java.util.UUID

data class AdReportAdFilled(
    @JvmField var event: Int = 7,
    @JvmField var adId: String? = null,
    @JvmField var uuid: UUID? = null,
    @JvmField var instanceId: Long = 0,
    @JvmField var adPositionId: String? = null,
    @JvmField var adPlacementId: String? = null,
    @JvmField var adPlatform: Int = 0,
    @JvmField var adStep: String? = null,
    @JvmField var adType: Int = 0,
    @JvmField var adFilledTime: Long = 0,
    @JvmField var revenue: Double = .0,
    @JvmField var currency: String? = null,
    @JvmField var precision: Int = 0,
    @JvmField var forecastLevel: Int = 0,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "ad_id", adId)
        addParam(json, "ad_platform", adPlatform)
        // A UUID falls to addParam's toString branch, so it is sent as text; null is skipped.
        addParam(json, "uuid", uuid)
        addParam(json, "instance_id", instanceId)
        addParam(json, "ad_position_id", adPositionId)
        addParam(json, "ad_placement_id", adPlacementId)
        addParam(json, "ad_step", adStep)
        addParam(json, "ad_type", adType)
        addParam(json, "ad_filled_time", adFilledTime)
        // Double revenue goes through the Number branch and is always sent. An unset revenue
        // therefore appears as 0.0, while the currency key is left out as long as currency is null
        // or empty.
        addParam(json, "revenue", revenue)
        addParam(json, "currency", currency)
        addParam(json, "precision", precision)
        addParam(json, "forecast_level", forecastLevel)
        return json
    }

    override fun hashCode(): Int {
        // Worked example: event 0 with every property at its default except forecastLevel = 2
        // hashes to 2, because each earlier step stays 0 and the last step adds 2.
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        result = result * 31 + (adId?.hashCode() ?: 0)
        result = result * 31 + (uuid?.hashCode() ?: 0)
        result = result * 31 + instanceId.hashCode()
        result = result * 31 + (adPositionId?.hashCode() ?: 0)
        result = result * 31 + (adPlacementId?.hashCode() ?: 0)
        result = result * 31 + adPlatform.hashCode()
        result = result * 31 + (adStep?.hashCode() ?: 0)
        result = result * 31 + adType.hashCode()
        result = result * 31 + adFilledTime.hashCode()
        result = result * 31 + revenue.hashCode()
        result = result * 31 + (currency?.hashCode() ?: 0)
        result = result * 31 + precision.hashCode()
        result = result * 31 + forecastLevel.hashCode()
        return result
    }

    /**
     * The event is printed through EventCodeInfo.constantName rather than as its raw number.
     */
    override fun toString(): String =
        "AdReportAdFilled(event=${EventCodeInfo.constantName(event)}, adId=$adId, uuid=$uuid, instanceId=$instanceId, " +
            "adPositionId=$adPositionId, adPlacementId=$adPlacementId, adPlatform=$adPlatform, " +
            "adStep=$adStep, adType=$adType, adFilledTime=$adFilledTime, revenue=$revenue, " +
            "currency=$currency, precision=$precision, forecastLevel=$forecastLevel)"
}
