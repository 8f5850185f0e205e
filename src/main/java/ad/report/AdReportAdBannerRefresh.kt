/*
 * Reports a banner refresh: buildJson extends the shared base payload with the ad's identity,
 * placement, platform, source, step, type, refresh interval and revenue fields. hashCode and
 * toString are written by hand, while equals stays the data-class one. That equals compares only
 * constructor properties, so inherited fields such as timestamp or requestId never affect equality
 * or the hash.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes
import java.util.UUID

data class AdReportAdBannerRefresh(
    @JvmField var event: Int = 10,
    @JvmField var adId: String? = null,
    @JvmField var uuid: UUID? = null,
    @JvmField var instanceId: Long = 0,
    @JvmField var adPlacementId: String? = null,
    @JvmField var adPlatform: Int = 0,
    @JvmField var adSource: String? = null,
    @JvmField var adStep: String? = null,
    @JvmField var adType: Int = 0,
    @JvmField var bannerRefreshInterval: Long = 0L,
    @JvmField var revenue: Double = .0,
    @JvmField var currency: String? = null,
    @JvmField var precision: Int = 0,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "ad_id", adId)
        // addParam has no UUID branch, so uuid is sent as its string form; a null uuid is left
        // out.
        addParam(json, "uuid", uuid)
        addParam(json, "instance_id", instanceId)
        addParam(json, "ad_placement_id", adPlacementId)
        addParam(json, "ad_platform", adPlatform)
        addParam(json, "ad_source", adSource)
        addParam(json, "ad_step", adStep)
        addParam(json, "ad_type", adType)
        addParam(json, "banner_refresh_interval", bannerRefreshInterval)
        // revenue and the other numeric fields are always written, including 0.0 when nothing was
        // set, while an empty or null currency is dropped.
        addParam(json, "revenue", revenue)
        addParam(json, "currency", currency)
        addParam(json, "precision", precision)
        return json
    }

    override fun hashCode(): Int {
        // Seeds the hash from EventTypes.hashCodeOf unless the event is 0. Each property is then
        // folded in with the usual multiply-by-31 step, and null properties count as 0.
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        result = result * 31 + (adId?.hashCode() ?: 0)
        result = result * 31 + (uuid?.hashCode() ?: 0)
        result = result * 31 + instanceId.hashCode()
        result = result * 31 + (adPlacementId?.hashCode() ?: 0)
        result = result * 31 + adPlatform.hashCode()
        result = result * 31 + (adSource?.hashCode() ?: 0)
        result = result * 31 + (adStep?.hashCode() ?: 0)
        result = result * 31 + adType.hashCode()
        result = result * 31 + bannerRefreshInterval.hashCode()
        result = result * 31 + revenue.hashCode()
        result = result * 31 + (currency?.hashCode() ?: 0)
        result = result * 31 + precision.hashCode()
        return result
    }

    /**
     * The event is printed through EventCodeInfo.constantName rather than as its raw number.
     */
    override fun toString(): String =
        "AdReportAdBannerRefresh(event=${EventCodeInfo.constantName(event)}, adId=$adId, uuid=$uuid, instanceId=$instanceId, " +
            "adPlacementId=$adPlacementId, adPlatform=$adPlatform, adSource=$adSource, adStep=$adStep, " +
            "adType=$adType, bannerRefreshInterval=$bannerRefreshInterval, revenue=$revenue, " +
            "currency=$currency, precision=$precision)"
}
