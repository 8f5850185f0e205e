/*
 * Captures the outcome of an ad load in mutable public fields and turns it into a JSON report in
 * buildJson, which starts from buildBaseJson and appends one named parameter per field. Callers
 * may set the fields in any order before building, and nothing here validates them. equals,
 * hashCode and toString cover every field, so two reports with the same values compare equal and
 * hash alike.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import event.EventCodes
import java.util.UUID

class AdLoadResultReport : AdReport() {
    /**
     * getEvent reads the mutable eventType field, so reassigning that field changes the event this
     * report is sent under.
     */
    override fun getEvent(): Int = eventType

    /**
     * Defaults to 12, and both equals and hashCode include it, so reports that differ only in
     * event code are distinct.
     */
    @JvmField var eventType = 12

    @JvmField var adId: String? = null
    @JvmField var uuid: UUID? = null
    @JvmField var placementId: String? = null
    @JvmField var platform = 0
    @JvmField var cacheUnitId: String? = null
    @JvmField var step: String? = null
    @JvmField var adType = 0
    @JvmField var loadTime = 0L

    @JvmField var status = 0

    @JvmField var instanceId = 0L
    @JvmField var firstLoadedTime = 0L

    /**
     * cacheUnitId is part of equals, hashCode and toString but is not written to the JSON; the
     * other fields map to snake_case keys in the order shown.
     */
    override fun buildJson(): JsonObject {
        val report = buildBaseJson()
        addParam(report, "ad_id", adId)
        addParam(report, "uuid", uuid)
        addParam(report, "ad_placement_id", placementId)
        addParam(report, "ad_platform", platform)
        addParam(report, "ad_step", step)
        addParam(report, "ad_type", adType)
        addParam(report, "load_time", loadTime)
        addParam(report, "status", status)
        addParam(report, "instance_id", instanceId)
        addParam(report, "first_loaded_ad_time", firstLoadedTime)
        return report
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdLoadResultReport) return false

        if (eventType != other.eventType) return false

        if (adId != other.adId) return false
        if (uuid != other.uuid) return false
        if (placementId != other.placementId) return false
        if (platform != other.platform) return false
        if (cacheUnitId != other.cacheUnitId) return false
        if (step != other.step) return false
        if (adType != other.adType) return false
        if (loadTime != other.loadTime) return false
        if (status != other.status) return false
        if (instanceId != other.instanceId) return false
        if (firstLoadedTime != other.firstLoadedTime) return false

        return true
    }

    override fun hashCode(): Int {
        // An eventType of 0 seeds the hash with 0 without calling EventCodes.ordinal, and any
        // other code seeds it with that ordinal. Each field is then folded in as result = 31 *
        // result + fieldHash, where null references add 0 and Long fields go through hashCode().
        var result = if (eventType == 0) 0 else EventCodes.ordinal(eventType)
        result = 31 * result + (adId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (placementId?.hashCode() ?: 0)
        result = 31 * result + platform
        result = 31 * result + (cacheUnitId?.hashCode() ?: 0)
        result = 31 * result + (step?.hashCode() ?: 0)
        result = 31 * result + adType
        result = 31 * result + loadTime.hashCode()
        result = 31 * result + status
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + firstLoadedTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdReportLoadAdResult(event=${EventCodeInfo.constantName(eventType)}, adId=$adId, uuid=$uuid, " +
            "adPlacementId=$placementId, adPlatform=$platform, adUsingCacheUnitId=$cacheUnitId, " +
            "adStep=$step, adType=$adType, loadTime=$loadTime, status=$status, instanceId=$instanceId, " +
            "firstLoadedAdDataTime=$firstLoadedTime)"
    }


}
