/*
 * Describes a failed ad request. It carries the same fields as the plain request report, plus
 * three error fields. buildJson writes them all onto the base JSON. When an error message exists,
 * it also asks the ad adapter for the platform to name the network the message points to.
 */
package ad.report

import ad.event.EventCodes
import ads.AdProviderCache
import java.util.Locale
import java.util.UUID

data class AdReportAdRequestErr(
    @JvmField var event: EventCodes? = EventCodes.AD_REQUEST_ERR,

    @JvmField var adId: String? = null,

    @JvmField var uuid: UUID? = null,

    @JvmField var instanceId: Long = 0,

    @JvmField var adPlacementId: String? = null,

    @JvmField var adPlatform: Int = 0,

    @JvmField var adStep: String? = null,

    @JvmField var adType: Int = 0,

    @JvmField var adErrCode: Int = 0,

    @JvmField var adThirdErrCode: Int = 0,

    @JvmField var adErrMsg: String? = null
) : AdReport() {

    override fun getEvent(): Int = event?.code ?: 0

    /**
     * Keys are added in the same order as in the plain request report, and the three error keys
     * come last.
     */
    override fun buildJson() = buildBaseJson().also {
        addParam(it, "ad_id", adId)
        addParam(it, "uuid", uuid)
        addParam(it, "instance_id", instanceId)
        addParam(it, "ad_placement_id", adPlacementId)
        addParam(it, "ad_platform", adPlatform)
        addParam(it, "ad_step", adStep)
        addParam(it, "ad_type", adType)
        addParam(it, "ad_err_code", adErrCode)
        addParam(it, "ad_third_err_code", adThirdErrCode)
        addParam(it, "ad_err_msg", adErrMsg)

        // This only runs for a non-null adErrMsg. The adapter is looked up by adPlatform, and the
        // message is lower-cased with Locale.ROOT so the device language can't change the casing.
        // A missing adapter, or a null name, writes error_position as an empty string.
        adErrMsg?.also { msg ->
            val adProvider = AdProviderCache.getAdapter(adPlatform)
            addParam(it, "error_position", adProvider?.getNetworkName(msg.lowercase(Locale.ROOT)) ?: "")
        }
    }
}
