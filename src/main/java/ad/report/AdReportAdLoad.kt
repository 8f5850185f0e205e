/*
 * Reports an ad load by adding the placement, ad type, the isActivity flag and a uuid to the base
 * payload.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes
import java.util.UUID

data class AdReportAdLoad(
    @JvmField var event: Int = 11,
    @JvmField var adPlacementId: String? = null,
    @JvmField var adType: Int = 0,
    @JvmField var isActivity: Int = 0,
    @JvmField var uuid: UUID? = null,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "ad_placement_id", adPlacementId)
        addParam(json, "ad_type", adType)
        // isActivity is an Int flag, so it is always sent, as 0 when unset, rather than as a JSON
        // boolean.
        addParam(json, "is_activity", isActivity)
        addParam(json, "uuid", uuid)
        return json
    }

    override fun hashCode(): Int {
        // The hash follows constructor order: the event seed, then placement, type, flag and uuid,
        // with nulls counting as 0.
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        result = result * 31 + (adPlacementId?.hashCode() ?: 0)
        result = result * 31 + adType.hashCode()
        result = result * 31 + isActivity.hashCode()
        result = result * 31 + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AdReportAdLoad(event=${EventCodeInfo.constantName(event)}, adPlacementId=$adPlacementId, adType=$adType, " +
            "isActivity=$isActivity, uuid=$uuid)"
}
