/*
 * Shared main-looper Handler plus a mutable set of string keys.
 */
package app.pay

import android.os.Handler
import android.os.Looper

object MainThreadHelper {
    @JvmField
    val activeKeys = HashSet<String>()

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

}
