package app.callbacks

import app.listeners.ActivityListener
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide registry of activity lifecycle listeners, keyed by name; app.lifecycle.ActivityTracker
 * forwards every lifecycle event to the listeners held here.
 */
object CallbackRegistry {
    val callbacks = ConcurrentHashMap<String, ActivityListener>()
}
