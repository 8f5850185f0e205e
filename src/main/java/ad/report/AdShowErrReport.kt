/*
 * Describes a failed ad show: the error message, its own and third-party error codes, and
 * identifying ad fields. buildJson adds these to the base JSON. When a message is present, it also
 * derives error_position by asking the adapter cached for the platform to map the lowercased
 * message to a network name. That lookup through AdProviderCache is the only step here that
 * reaches outside the report. equals and hashCode cover all eleven data fields plus eventType.
 */
package ad.report

import ads.AdProviderCache
import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import event.EventCodes
import java.util.Locale
import java.util.UUID

class AdShowErrReport : AdReport() {
    /**
     * Returns eventType, which is 17 unless reassigned.
     */
    override fun getEvent(): Int = eventType

    @JvmField var eventType = 17

    @JvmField var errorMessage: String? = null
    @JvmField var adId: String? = null
    @JvmField var uuid: UUID? = null
    @JvmField var instanceId = 0L
    @JvmField var placementId: String? = null
    @JvmField var platform = 0
    @JvmField var adType = 0
    @JvmField var errorCode = 0
    @JvmField var step: String? = null
    @JvmField var positionId: String? = null
    /**
     * Sent as ad_third_err_code alongside errorCode.
     */
    @JvmField var thirdErrorCode = 0

    override fun buildJson(): JsonObject {
        val report = buildBaseJson()
        addParam(report, "ad_err_msg", errorMessage)
        addParam(report, "ad_platform", platform)
        addParam(report, "ad_type", adType)
        addParam(report, "ad_err_code", errorCode)
        addParam(report, "ad_third_err_code", thirdErrorCode)
        // Copying errorMessage into a local lets the smart cast to non-null hold, because the
        // mutable field itself could change between the check and its use.
        val message = errorMessage
        if (message != null) {
            val adapter = AdProviderCache.getAdapter(platform)
            // Locale.ROOT keeps the lowercasing independent of the device locale. If no adapter is
            // cached for the platform, or the adapter returns null, the key is still written with
            // an empty string. When errorMessage is null, error_position is left out entirely.
            val position = adapter?.getNetworkName(message.lowercase(Locale.ROOT)) ?: ""
            addParam(report, "error_position", position)
        }
        addParam(report, "ad_id", adId)
        addParam(report, "uuid", uuid)
        addParam(report, "ad_step", step)
        addParam(report, "instance_id", instanceId)
        addParam(report, "ad_placement_id", placementId)
        addParam(report, "ad_position_id", positionId)
        return report
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdShowErrReport) return false

        if (eventType != other.eventType) return false

        if (errorMessage != other.errorMessage) return false
        if (adId != other.adId) return false
        if (uuid != other.uuid) return false
        if (instanceId != other.instanceId) return false
        if (placementId != other.placementId) return false
        if (platform != other.platform) return false
        if (adType != other.adType) return false
        if (errorCode != other.errorCode) return false
        if (step != other.step) return false
        if (positionId != other.positionId) return false
        if (thirdErrorCode != other.thirdErrorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Accumulates in the same order as equals with multiplier 31. Null strings and a null uuid
        // add 0, and Long instanceId goes through hashCode().
        var result = if (eventType == 0) 0 else EventCodes.ordinal(eventType)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + (placementId?.hashCode() ?: 0)
        result = 31 * result + platform
        result = 31 * result + adType
        result = 31 * result + errorCode
        result = 31 * result + (step?.hashCode() ?: 0)
        result = 31 * result + (positionId?.hashCode() ?: 0)
        result = 31 * result + thirdErrorCode
        return result
    }

    override fun toString(): String {
        return "AdReportAdShowErr(event=${EventCodeInfo.constantName(eventType)}, adErrMsg=$errorMessage, " +
            "adId=$adId, uuid=$uuid, instanceId=$instanceId, adPlacementId=$placementId, " +
            "adPlatform=$platform, adType=$adType, adErrCode=$errorCode, " +
            "adStep=$step, adPositionId=$positionId, adThirdErrCode=$thirdErrorCode)"
    }
}
