/*
 * Reports the outcome of one ad request. It records the ad source, the request time and a status
 * value next to the usual ad identifiers. buildJson copies every field onto the base JSON under
 * snake_case keys, and getEvent exposes the event code.
 */
package ad.report

import ad.event.EventCodes
import java.util.UUID

data class AdReportAdRequestStatus(
    @JvmField var event: EventCodes? = EventCodes.AD_REQUEST_STATUS,

    @JvmField var adId: String? = null,

    @JvmField var uuid: UUID? = null,

    @JvmField var instanceId: Long = 0,

    @JvmField var adPlacementId: String? = null,

    /** 参见 [AdProvider] */
    @JvmField var adPlatform: Int = 0,

    @JvmField var adSource: String? = null,

    @JvmField var adStep: String? = null,

    @JvmField var adType: Int = 0,

    @JvmField var adRequestTime: Long = 0,

    @JvmField var requestStatus: Int = 0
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
        addParam(it, "ad_source", adSource)
        addParam(it, "ad_step", adStep)
        addParam(it, "ad_type", adType)
        // Both adRequestTime and requestStatus default to 0, so an unset report still writes
        // numeric values for these keys.
        addParam(it, "ad_request_time", adRequestTime)
        addParam(it, "request_status", requestStatus)
    }
}
