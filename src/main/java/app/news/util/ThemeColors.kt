package app.news.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.ContextCompat

/**
 * Text colours for custom notification layouts. The notification shade follows the system's
 * night mode, not the app's own day/night setting, so the check reads the system configuration;
 * in night mode the push layouts swap their dark text for these light ones.
 */
object ThemeColors {

    class Colors(
        val primaryTextColor: Int,
        val secondaryTextColor: Int,
        val coreWhite: Int
    ) {
        val textColor: Int get() = primaryTextColor
        val titleColor: Int get() = primaryTextColor
        val contentColor: Int get() = secondaryTextColor
    }

    @JvmStatic
    fun isNightMode(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isEnabled(): Boolean = isNightMode()

    @JvmStatic
    fun isDarkMode(): Boolean = isNightMode()

    @JvmStatic
    fun isNight(): Boolean = isNightMode()

    @JvmStatic
    fun from(context: Context): Colors = Colors(
        ContextCompat.getColor(context, android.R.color.primary_text_dark),
        ContextCompat.getColor(context, android.R.color.secondary_text_dark),
        ContextCompat.getColor(context, android.R.color.white)
    )

    @JvmStatic
    fun of(context: Context): Colors = from(context)

    @JvmStatic
    fun colorsFor(context: Context): Colors = from(context)

    @JvmStatic
    fun getColors(context: Context): Colors = from(context)

    @JvmStatic
    fun getThemeColors(context: Context): Colors = from(context)
}
