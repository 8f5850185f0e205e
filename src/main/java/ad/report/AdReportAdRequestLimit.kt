package ad.report

import ad.event.EventCodes

data class AdReportAdRequestLimit(
    override var event: EventCodes? = EventCodes.AD_REQUEST_LIMIT,

    var adId: String? = null,

    var instanceId: Long = 0,

    /** 广告位id */
    var adPlacementId: String = "",

    /** 参见 [AdProvider] */
    var adPlatform: Int = 0,

    var adType: Int = 0,

    var requestLimitType: String = "",

    var limitStatus: Int = 0
) : AdReport() {

    /**
     * Unlike the other request reports, this sends no uuid key.
     */
    override fun buildJson() = buildBaseJson().also {
        it.addParam("ad_id", adId)
        it.addParam("instance_id", instanceId)
        it.addParam("ad_placement_id", adPlacementId)
        it.addParam("ad_platform", adPlatform)
        it.addParam("ad_type", adType)
        it.addParam("request_limit_type", requestLimitType)
        it.addParam("limit_status", limitStatus)
    }
}
