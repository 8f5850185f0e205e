package x1

import android.os.Build

/**
 * The WebView features the app asks about, each with the API level from which the framework
 * WebView supports it.
 */
enum class c_2(private val featureName: String, private val minSdk: Int) : a_2 {
    FORCE_DARK("FORCE_DARK", Build.VERSION_CODES.Q);

    override fun a(): Boolean = Build.VERSION.SDK_INT >= minSdk

    override fun b(): String = featureName
}
