/*
 * Holds the fields of an ad request report and turns them into JSON: buildJson starts from the
 * object buildBaseJson returns and adds every field under a snake_case key. getEvent gives the
 * numeric code of the event.
 */
package ad.report

import ad.event.EventCodes
import java.util.UUID

data class AdReportAdRequest(
    @JvmField var event: EventCodes? = EventCodes.AD_REQUEST,

    @JvmField var adId: String? = null,

    @JvmField var uuid: UUID? = null,

    @JvmField var instanceId: Long = 0,

    @JvmField var adPlacementId: String? = null,

    @JvmField var adPlatform: Int = 0,

    @JvmField var adStep: String? = null,

    @JvmField var adType: Int = 0
) : AdReport() {

    /**
     * A null event gives 0, so this always returns a number.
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
    }
}
