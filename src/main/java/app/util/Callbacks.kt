package app.util

/** Callback types handed to the app's helpers. */
object Callbacks {
    /** A piece of work run once by the helper it is handed to. */
    fun interface Callback {
        fun invoke()
    }
}
