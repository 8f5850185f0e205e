package ad.report

import ad.event.EventCodes
import java.util.UUID

/**
 * Report for an ad request; buildJson adds these fields after the base fields, one snake_case key
 * per property.
 */
data class AdReportAdRequest(
    override var event: EventCodes? = EventCodes.AD_REQUEST,

    var adId: String? = null,

    var uuid: UUID? = null,

    var instanceId: Long = 0,

    var adPlacementId: String? = null,

    var adPlatform: Int = 0,

    var adStep: String? = null,

    var adType: Int = 0
) : AdReport() {

    override fun buildJson() = buildBaseJson().also {
        it.addParam("ad_id", adId)
        it.addParam("uuid", uuid)
        it.addParam("instance_id", instanceId)
        it.addParam("ad_placement_id", adPlacementId)
        it.addParam("ad_platform", adPlatform)
        it.addParam("ad_step", adStep)
        it.addParam("ad_type", adType)
    }
}
