package app.news.util

import android.app.Activity
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.SplashActivity

/**
 * Puts the app's shortcut on the home screen: asks the launcher to pin a shortcut that opens the
 * splash screen, where the launcher supports pinning.
 */
object ShortcutUtils {

    fun addAppShortcut(activity: Activity) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return
        }
        val intent = Intent(activity, SplashActivity::class.java).setAction(Intent.ACTION_MAIN)
        val shortcut = ShortcutInfoCompat.Builder(activity, "app_shortcut")
            .setShortLabel(activity.getString(R.string.app_name))
            .setIcon(IconCompat.createWithResource(activity, R.mipmap.ic_launcher))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
    }
}
