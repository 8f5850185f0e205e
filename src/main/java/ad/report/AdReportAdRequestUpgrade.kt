/*
 * Reports an ad request upgrade. It pairs the current ad's identifiers with a second set of
 * level_* identifiers and an upgrade flag. buildJson appends all of them to the base JSON, and
 * getEvent returns the event code.
 */
package ad.report

import ad.event.EventCodes
import java.util.UUID

data class AdReportAdRequestUpgrade(
    @JvmField var event: EventCodes? = EventCodes.AD_REQUEST_UPGRADE,

    @JvmField var adId: String? = null,

    @JvmField var uuid: UUID? = null,

    @JvmField var instanceId: Long = 0,

    @JvmField var adPlacementId: String = "",

    /** 参见 [AdProvider] */
    @JvmField var adPlatform: Int = 0,

    @JvmField var adType: Int = 0,

    @JvmField var upgrade: Int = 0,

    @JvmField var levelAdId: String? = null,

    @JvmField var levelInstanceId: Long = 0,

    @JvmField var levelAdPlatform: Int = 0
) : AdReport() {

    override fun getEvent(): Int = event?.code ?: 0

    override fun buildJson() = buildBaseJson().also {
        addParam(it, "ad_id", adId)
        // The UUID is converted to its string form before it is added; a null uuid passes null.
        addParam(it, "uuid", uuid?.toString())
        addParam(it, "instance_id", instanceId)
        addParam(it, "ad_placement_id", adPlacementId)
        addParam(it, "ad_platform", adPlatform)
        addParam(it, "ad_type", adType)
        addParam(it, "upgrade", upgrade)
        // The level_* keys carry the second ad's id, instance and platform, beside the first ad's
        // ad_id, instance_id and ad_platform.
        addParam(it, "level_ad_id", levelAdId)
        addParam(it, "level_instance_id", levelInstanceId)
        addParam(it, "level_ad_platform", levelAdPlatform)
    }
}
