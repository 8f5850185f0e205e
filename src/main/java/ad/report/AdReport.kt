/*
 * Base for ad report events: each subclass supplies an event code and builds its payload by
 * starting from buildBaseJson and appending its own fields through addParam. The strategy, request
 * and location fields are shared mutable state here. applyStrategy fills several of them from a
 * ReportEvent, and it has to run before buildJson for those values to reach the payload.
 */
package ad.report

import android.text.TextUtils
import ad.config.AdConfigHolder
import ad.config.AdConfigManager
import ad.request.AdRequestParser
import app.data.report.ReportEvent
import com.android.billingclient.api.EventCodeInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

abstract class AdReport {
    /**
     * Captured when the object is constructed, not when the JSON is built.
     */
    @JvmField var timestamp: Long = System.currentTimeMillis()
    /**
     * Numeric defaults such as -1 and 0 are still written, because addParam drops only nulls and
     * empty strings; for example, strategy_id is sent as -1 when no strategy was applied.
     */
    @JvmField var strategyId: Long = -1L
    @JvmField var strategyVersion: Long = -1L
    @JvmField var requestId: String = ""
    @JvmField var isLocal: Int = -1
    @JvmField var country: String = ""
    @JvmField var mcc: Int = 0
    @JvmField var mnc: Int = 0

    // Event type code; 0 means no event
    abstract fun getEvent(): Int

    abstract fun buildJson(): JsonObject

    // Adds the value by its type; null values and empty strings are skipped
    fun addParam(json: JsonObject, key: String, value: Any?) {
        if (value == null) {
            return
        }
        if (value is String) {
            if (!TextUtils.isEmpty(value)) {
                json.addProperty(key, value)
            }
        } else if (value is Number) {
            json.addProperty(key, value)
        } else if (value is Boolean) {
            json.add(key, JsonPrimitive(value))
        } else if (value is Char) {
            if (!TextUtils.isEmpty(value.toString())) {
                json.add(key, JsonPrimitive(value))
            }
        } else if (value is JsonElement) {
            json.add(key, value)
        } else {
            // Any other type, such as a UUID, is written as its toString text.
            json.addProperty(key, value.toString())
        }
    }

    // Fields shared by all ad report events
    fun buildBaseJson(): JsonObject {
        val json = JsonObject()
        val event = getEvent()
        var eventValue: String? = null
        // Event code 0 leaves eventValue null, which Gson's addProperty stores as a JSON null
        // rather than leaving the key out; ad_app_id behaves the same way when no config is held.
        if (event != 0) {
            eventValue = EventCodeInfo.wireName(event)
        }
        json.addProperty("event", eventValue)
        json.addProperty("timestamp", timestamp)
        val config = AdConfigHolder.getInstance().adConfig
        json.addProperty("ad_app_id", config?.appId)
        val configParser: AdRequestParser? = AdConfigManager.getInstance().cachedConfig
        var parser: AdRequestParser? = null
        if (configParser != null) {
            parser = configParser
        }
        // pool_test is added only when a cached request parser exists.
        if (parser != null) {
            json.addProperty("pool_test", parser.testFlag)
        }
        addParam(json, "country", country)
        addParam(json, "strategy_id", strategyId)
        addParam(json, "strategy_version", strategyVersion)
        addParam(json, "request_id", requestId)
        addParam(json, "is_local", isLocal)
        addParam(json, "mcc", mcc)
        addParam(json, "mnc", mnc)
        return json
    }

    /**
     * Copies the event's name, start time, end time, label and count into country, strategyId,
     * strategyVersion, requestId and isLocal; a null event leaves every field unchanged.
     */
    fun applyStrategy(event: ReportEvent?) {
        if (event != null) {
            this.country = event.eventName
            this.strategyId = event.startTime
            this.strategyVersion = event.endTime
            this.requestId = event.eventLabel
            this.isLocal = event.eventCount
        }
    }
}
