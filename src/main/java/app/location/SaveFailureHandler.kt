/*
 * Ignores the throwable, calls r on the default MMKV with the save-success key and false, and logs
 * any exception.
 */
package app.location

import com.tencent.mmkv.MMKV

object SaveFailureHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        try {
            MMKV.defaultMMKV().r("key_save_preference_success", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
