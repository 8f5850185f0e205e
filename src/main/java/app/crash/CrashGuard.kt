package app.crash

import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield of the instrumented code (ANR detection, event filters, model and reflection
 * helpers): once a guarded class or object has thrown, it is marked as crashing and its guarded
 * methods return early from then on, so one failure does not repeat on every call.
 */
object CrashGuard {

    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashingObjects) {
        crashingObjects.contains(o)
    }

    /** Marks the object as crashing; the error itself is only logged. */
    @JvmStatic
    fun handleThrowable(e: Throwable?, o: Any) {
        synchronized(crashingObjects) {
            crashingObjects.add(o)
        }
        e?.printStackTrace()
    }
}
