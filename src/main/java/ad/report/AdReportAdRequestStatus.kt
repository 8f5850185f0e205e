package ad.report

import ad.event.EventCodes
import java.util.UUID

data class AdReportAdRequestStatus(
    override var event: EventCodes? = EventCodes.AD_REQUEST_STATUS,

    var adId: String? = null,

    var uuid: UUID? = null,

    var instanceId: Long = 0,

    var adPlacementId: String? = null,

    /** 参见 [AdProvider] */
    var adPlatform: Int = 0,

    var adSource: String? = null,

    var adStep: String? = null,

    var adType: Int = 0,

    var adRequestTime: Long = 0,

    var requestStatus: Int = 0
) : AdReport() {

    /**
     * Beyond the AdReportAdRequest keys, this adds ad_source, ad_request_time and request_status.
     * Unset numeric fields are sent as 0.
     */
    override fun buildJson() = buildBaseJson().also {
        it.addParam("ad_id", adId)
        it.addParam("uuid", uuid)
        it.addParam("instance_id", instanceId)
        it.addParam("ad_placement_id", adPlacementId)
        it.addParam("ad_platform", adPlatform)
        it.addParam("ad_source", adSource)
        it.addParam("ad_step", adStep)
        it.addParam("ad_type", adType)
        it.addParam("ad_request_time", adRequestTime)
        it.addParam("request_status", requestStatus)
    }
}
