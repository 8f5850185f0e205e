/*
 * Reports an ad error on top of the shared base payload. It carries the placement, platform,
 * instance, error code, error message, error position and stack text.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes
import java.util.UUID

data class AdReportAdException(
    @JvmField var event: Int = 19,
    @JvmField var placementId: String? = null,
    @JvmField var adPlatform: Int = 0,
    @JvmField var uuid: UUID? = null,
    @JvmField var instanceId: Long = 0,
    @JvmField var errorCode: Int = 0,
    @JvmField var errorMsg: String? = null,
    @JvmField var errorPosition: String? = null,
    @JvmField var stack: String? = null,
    @JvmField var adType: Int = 0,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "ad_platform", adPlatform)
        // Converting uuid to text here gives the same JSON string that addParam would produce for
        // the UUID itself, and a null uuid is still skipped.
        addParam(json, "uuid", uuid?.toString())
        addParam(json, "instance_id", instanceId)
        // The placementId property is sent under the same ad_placement_id key that the other
        // reports use.
        addParam(json, "ad_placement_id", placementId)
        addParam(json, "error_code", errorCode)
        // Empty errorMsg, errorPosition or stack strings are dropped, while errorCode is always
        // sent, even as 0.
        addParam(json, "error_msg", errorMsg)
        addParam(json, "error_position", errorPosition)
        addParam(json, "stack", stack)
        addParam(json, "ad_type", adType)
        return json
    }

    override fun hashCode(): Int {
        // The hash covers every constructor property in declaration order. It starts from
        // EventTypes.hashCodeOf(event), or from 0 when the event is 0.
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        result = result * 31 + (placementId?.hashCode() ?: 0)
        result = result * 31 + adPlatform.hashCode()
        result = result * 31 + (uuid?.hashCode() ?: 0)
        result = result * 31 + instanceId.hashCode()
        result = result * 31 + errorCode.hashCode()
        result = result * 31 + (errorMsg?.hashCode() ?: 0)
        result = result * 31 + (errorPosition?.hashCode() ?: 0)
        result = result * 31 + (stack?.hashCode() ?: 0)
        result = result * 31 + adType.hashCode()
        return result
    }

    override fun toString(): String =
        "AdReportAdException(event=${EventCodeInfo.constantName(event)}, placementId=$placementId, adPlatform=$adPlatform, " +
            "uuid=$uuid, instanceId=$instanceId, errorCode=$errorCode, errorMsg=$errorMsg, " +
            "errorPosition=$errorPosition, stack=$stack, adType=$adType)"
}
