/*
 * Keeps per-event parameter rules parsed from a JSON string in the application's settings, and
 * answers lookups by event name and parameter name. fetchRules must run first: it rebuilds the
 * rule list and the set of event names flagged for processing, and findParam then scans that list.
 * Both methods return at once when CrashGuard reports this object as crashing. Exceptions are
 * swallowed, and any other Throwable is passed to CrashGuard.
 */
package app.analytics

import app.crash.CrashGuard
import app.sdk.SdkSettings
import com.facebook.internal.a0_2
import com.facebook.internal.q0_2
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParamCache {

    /**
     * Holds only events whose JSON entry has a restrictive_param object. Each fetchRules that gets
     * a non-empty rule string clears and refills it.
     */
    private val events: MutableList<EventRule> = mutableListOf()
    /**
     * Names of events whose JSON entry has a process_event_name key, whether or not the event has
     * any restrictive params.
     */
    private val processEventNames: CopyOnWriteArraySet<String> = CopyOnWriteArraySet<String>()
    private var enabled = false

    private class EventRule(var eventName: String, var params: Map<String, String>)

    /**
     * Returns the value stored for paramName in the first rule whose event name matches. For
     * example, rules {purchase: {card: x}} make findParam("purchase", "card") return x. It returns
     * null when nothing matches, when the object is flagged as crashing, or when an exception is
     * thrown.
     */
    fun findParam(eventName: String, paramName: String): String? {
        if (CrashGuard.isObjectCrashing(this)) return null
        try {
            // Scans a snapshot taken here rather than the live list.
            val eventListCopy = events.toList()
            for (rule in eventListCopy) {
                if (eventName == rule?.eventName) {
                    for (key in rule.params.keys) {
                        if (paramName == key) {
                            return rule.params[key]
                        }
                    }
                }
            }
        } catch (_: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
        return null
    }

    fun fetchRules() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val settings =
                a0_2.f(SdkSettings.getApplicationId(), false) ?: return
            val restrictiveRules = settings.m

            // A missing or empty rule string returns before the clears below, so the rules loaded
            // earlier stay in place.
            if (restrictiveRules == null || restrictiveRules.isEmpty()) return
            val jsonObject = JSONObject(restrictiveRules)
            // Both collections are emptied before parsing, so an event dropped from the settings
            // loses its rule.
            events.clear()
            processEventNames.clear()
            val it = jsonObject.keys()
            while (it.hasNext()) {
                val key = it.next()
                val eventNamesJSON = jsonObject.getJSONObject(key)
                if (eventNamesJSON != null) {
                    val paramsJSON = eventNamesJSON.optJSONObject(
                        "restrictive_param"
                    )
                    // Each top-level key is an event name. An event without restrictive_param is
                    // never added to events.
                    val eventRule = EventRule(key, HashMap())
                    if (paramsJSON != null) {
                        eventRule.params = q0_2.i(
                            paramsJSON
                        )
                        events.add(eventRule)
                    }
                    // Events are marked for processing whether or not they restrict any params.
                    if (eventNamesJSON.has("process_event_name")) {
                        processEventNames.add(eventRule.eventName)
                    }
                }
            }
        } catch (_: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, this)
        }
    }
}
