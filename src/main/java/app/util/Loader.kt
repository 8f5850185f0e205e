package app.util

/**
 * Loading started for a screen; its callback hears when the screen is ready for it.
 */
interface Loader {
    interface Callback {
        fun onComplete()
    }
}
