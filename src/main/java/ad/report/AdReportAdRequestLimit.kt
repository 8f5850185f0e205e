/*
 * Reports a request-limit check for one placement: which limit type applied and its status.
 * buildJson adds each field to the base JSON, and getEvent returns the event code.
 */
package ad.report

import ad.event.EventCodes

data class AdReportAdRequestLimit(
    @JvmField var event: EventCodes? = EventCodes.AD_REQUEST_LIMIT,

    @JvmField var adId: String? = null,

    @JvmField var instanceId: Long = 0,

    /** 广告位id */
    @JvmField var adPlacementId: String = "",

    /** 参见 [AdProvider] */
    @JvmField var adPlatform: Int = 0,

    @JvmField var adType: Int = 0,

    @JvmField var requestLimitType: String = "",

    @JvmField var limitStatus: Int = 0
) : AdReport() {

    /**
     * Returns 0 when event has been set to null.
     */
    override fun getEvent(): Int = event?.code ?: 0

    /**
     * Unlike the other request reports, no uuid or ad_step key is written here.
     */
    override fun buildJson() = buildBaseJson().also {
        addParam(it, "ad_id", adId)
        addParam(it, "instance_id", instanceId)
        addParam(it, "ad_placement_id", adPlacementId)
        addParam(it, "ad_platform", adPlatform)
        addParam(it, "ad_type", adType)
        addParam(it, "request_limit_type", requestLimitType)
        addParam(it, "limit_status", limitStatus)
    }
}
