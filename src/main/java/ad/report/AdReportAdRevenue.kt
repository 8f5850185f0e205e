/*
 * Reports revenue from one ad. It records the amount, currency and precision along with the ad's
 * identifiers and step. buildJson writes these onto the base JSON in a fixed key order, and
 * getEvent supplies the event code.
 */
package ad.report

import ad.event.EventCodes
import java.util.UUID

data class AdReportAdRevenue(
    @JvmField var event: EventCodes? = EventCodes.AD_REVENUE,

    @JvmField var adId: String? = null,

    @JvmField var uuid: UUID? = null,

    @JvmField var instanceId: Long = 0,

    @JvmField var adPlacementId: String? = null,

    @JvmField var adPlatform: Int = 0,

    @JvmField var adUsingCacheUnitId: String? = null,

    @JvmField var adStep: String? = null,

    @JvmField var adType: Int = 0,

    @JvmField var revenue: Double = 0.0,

    @JvmField var currency: String? = null,

    @JvmField var precision: Int = 0
) : AdReport() {

    /**
     * Returns 0 when event is null.
     */
    override fun getEvent(): Int = event?.code ?: 0

    override fun buildJson() = buildBaseJson().also {
        addParam(it, "ad_id", adId)
        addParam(it, "uuid", uuid)
        addParam(it, "instance_id", instanceId)
        addParam(it, "ad_placement_id", adPlacementId)
        addParam(it, "ad_platform", adPlatform)
        addParam(it, "ad_step", adStep)
        addParam(it, "ad_type", adType)
        // revenue is a Double defaulting to 0.0. Its currency and precision follow under their own
        // keys, and currency may be null.
        addParam(it, "revenue", revenue)
        addParam(it, "currency", currency)
        addParam(it, "precision", precision)
    }
}
