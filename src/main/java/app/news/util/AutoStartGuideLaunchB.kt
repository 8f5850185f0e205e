/*
 * Suspends for 200 ms, then launches the auto-start guide for pkgName with the current
 * PermissionUtils.romMarker attached.
 */
package app.news.util

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity
import kotlinx.coroutines.delay

suspend fun launchAutoStartGuideDelayed(activity: FragmentActivity, pkgName: String) {
    delay(200)
    OtherAutoStartGuideActivity.launch(activity, pkgName, PermissionUtils.romMarker)
}
