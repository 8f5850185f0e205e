/*
 * Records the result of an ad show attempt in mutable public fields and serialises them in
 * buildJson, which extends the JSON from buildBaseJson with the show state and identifying ad
 * fields. Fields may be set in any order before building. equals and hashCode cover the same nine
 * fields plus eventType, so equal reports hash alike.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import event.EventCodes
import java.util.UUID

class AdManagerShowReport : AdReport() {
    /**
     * Returns the current eventType, which defaults to 20 and may be overwritten.
     */
    override fun getEvent(): Int = eventType

    @JvmField var eventType = 20

    /**
     * Written under the key ad_show, and no range is enforced on it here.
     */
    @JvmField var showState = 0
    @JvmField var placementId: String? = null
    @JvmField var platform = 0
    @JvmField var positionId: String? = null
    @JvmField var adType = 0
    @JvmField var step: String? = null
    @JvmField var uuid: UUID? = null
    @JvmField var adId: String? = null

    @JvmField var instanceId = 0L

    override fun buildJson(): JsonObject {
        val report = buildBaseJson()
        addParam(report, "ad_show", showState)
        addParam(report, "ad_placement_id", placementId)
        addParam(report, "ad_platform", platform)
        addParam(report, "ad_position_id", positionId)
        addParam(report, "ad_type", adType)
        addParam(report, "ad_step", step)
        addParam(report, "uuid", uuid)
        addParam(report, "ad_id", adId)
        addParam(report, "instance_id", instanceId)
        return report
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdManagerShowReport) return false

        if (eventType != other.eventType) return false

        if (showState != other.showState) return false
        if (placementId != other.placementId) return false
        if (platform != other.platform) return false
        if (positionId != other.positionId) return false
        if (adType != other.adType) return false
        if (step != other.step) return false
        if (uuid != other.uuid) return false
        if (adId != other.adId) return false
        if (instanceId != other.instanceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same scheme as the other reports: 0 for a zero event code or else
        // EventCodes.ordinal, then a 31-fold accumulation. For example, eventType 0 and showState
        // 1, with every other field null or zero, give 1 after this step; each of the remaining
        // eight fields then multiplies by 31, so the result is 31^8 wrapped to Int.
        var result = if (eventType == 0) 0 else EventCodes.ordinal(eventType)
        result = 31 * result + showState
        result = 31 * result + (placementId?.hashCode() ?: 0)
        result = 31 * result + platform
        result = 31 * result + (positionId?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + (step?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + instanceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdReportManagerAdShow(event=${EventCodeInfo.constantName(eventType)}, adShow=$showState, " +
            "adPlacementId=$placementId, adPlatform=$platform, adPositionId=$positionId, " +
            "adType=$adType, adStep=$step, uuid=$uuid, adId=$adId, instanceId=$instanceId)"
    }
}
