package w1

import android.os.Build
import android.webkit.WebSettings

/**
 * WebSettings helpers: a() sets the force-dark mode (WebSettings.FORCE_DARK_*) where the platform
 * has it.
 */
object a_2 {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun a(settings: WebSettings, forceDarkMode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.forceDark = forceDarkMode
        }
    }
}
