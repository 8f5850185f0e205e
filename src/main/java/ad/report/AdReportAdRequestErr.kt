package ad.report

import ad.event.EventCodes
import ads.AdProviderCache
import java.util.Locale
import java.util.UUID

data class AdReportAdRequestErr(
    override var event: EventCodes? = EventCodes.AD_REQUEST_ERR,

    var adId: String? = null,

    var uuid: UUID? = null,

    var instanceId: Long = 0,

    var adPlacementId: String? = null,

    var adPlatform: Int = 0,

    var adStep: String? = null,

    var adType: Int = 0,

    var adErrCode: Int = 0,

    var adThirdErrCode: Int = 0,

    var adErrMsg: String? = null
) : AdReport() {

    override fun buildJson() = buildBaseJson().also {
        it.addParam("ad_id", adId)
        it.addParam("uuid", uuid)
        it.addParam("instance_id", instanceId)
        it.addParam("ad_placement_id", adPlacementId)
        it.addParam("ad_platform", adPlatform)
        it.addParam("ad_step", adStep)
        it.addParam("ad_type", adType)
        it.addParam("ad_err_code", adErrCode)
        it.addParam("ad_third_err_code", adThirdErrCode)
        it.addParam("ad_err_msg", adErrMsg)

        // error_position is only added when adErrMsg is set. The message is lowercased with
        // Locale.ROOT so the lookup does not change with the device locale.
        adErrMsg?.also { msg ->
            val adProvider = AdProviderCache.getAdapter(adPlatform)
            // An empty string is sent when no adapter exists for adPlatform or it gives no network
            // name.
            it.addParam("error_position", adProvider?.getNetworkName(msg.lowercase(Locale.ROOT)) ?: "")
        }
    }
}
