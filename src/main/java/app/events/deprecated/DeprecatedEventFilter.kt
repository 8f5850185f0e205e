/*
 * Keeps, in shared fields, the names of deprecated events and per-event lists of deprecated
 * parameters. fetchConfigs rebuilds both from a JSON config, and filterDeprecatedEvents removes
 * deprecated events from the lists passed to it. Filtering acts only while enabled is true and
 * only knows the names that an earlier fetchConfigs stored. CrashGuard can switch both methods off
 * and receives the errors they throw.
 */
package app.events.deprecated

import com.facebook.appevents.AppEvent
import com.facebook.internal.a0_2
import com.facebook.internal.q0_2
import app.crash.CrashGuard
import org.json.JSONObject
import sdk.ApiHosts

internal object DeprecatedEventFilter {

    @JvmField
    var enabled: Boolean = false
    @JvmField
    val eventConfigs = ArrayList<DeprecatedEventConfig>()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isObjectCrashing(DeprecatedEventFilter::class.java)) return

        try {
            if (!enabled) return
            // Removing through the iterator edits the caller's list in place. An event is dropped
            // when its field f is in deprecatedEvents.
            events.iterator().apply {
                while (hasNext()) {
                    val event = next()
                    if (deprecatedEvents.contains(event.f)) {
                        remove()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun fetchConfigs() {
        if (CrashGuard.isObjectCrashing(this)) return

        try {
            val settings =
                a0_2.f(ApiHosts.appId(), false)
            if (settings == null) return
            val config = settings.m
            if (config.isNullOrEmpty()) return
            // A malformed string throws here, before the clears below, so the earlier lists stay
            // as they were and the Exception catch swallows the error.
            val configJSON = JSONObject(config)
            // Clear previous configs
            eventConfigs.clear()
            deprecatedEvents.clear()

            // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} puts a
            // into deprecatedEvents and adds a config for b that holds the list q0_2.g returns for
            // ["x"].
            val keys = configJSON.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val paramsConfig =
                    configJSON.getJSONObject(eventName) ?: continue

                if (paramsConfig.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(eventName)
                } else {
                    val deprecatedParams = paramsConfig.optJSONArray(
                        "deprecated_param"
                    )
                    val eventConfig = DeprecatedEventConfig(
                        eventName,
                        ArrayList()
                    )
                    // Without a deprecated_param array, the config keeps its empty list.
                    if (deprecatedParams != null) {
                        eventConfig.deprecatedParams =
                            q0_2.g(deprecatedParams)
                    }

                    eventConfigs.add(eventConfig)
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    internal class DeprecatedEventConfig(
        var eventName: String,
        var deprecatedParams: List<String>,
    )
}
