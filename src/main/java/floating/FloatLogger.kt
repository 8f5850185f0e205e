package floating

import android.util.Log

/** Debug output of one floating window under tag. */
class FloatLogger(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }
}
