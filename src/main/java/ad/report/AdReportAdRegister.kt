/*
 * Reports a registration with its registerType. registerType defaults to -1 and is always written,
 * because addParam drops only nulls and empty strings.
 */
package ad.report

import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonObject
import util.EventTypes

data class AdReportAdRegister(
    @JvmField var event: Int = 1,
    @JvmField var registerType: Int = -1,
) : AdReport() {
    override fun getEvent(): Int = event

    override fun buildJson(): JsonObject {
        val json = buildBaseJson()
        addParam(json, "register_type", registerType)
        return json
    }

    override fun hashCode(): Int {
        var result = if (event == 0) 0 else EventTypes.hashCodeOf(event)
        // With event 0 and the default registerType, the hash is 0 * 31 + -1 = -1.
        result = result * 31 + registerType.hashCode()
        return result
    }

    override fun toString(): String =
        "AdReportAdRegister(event=${EventCodeInfo.constantName(event)}, registerType=$registerType)"
}
