/*
 * Builds a LocationEvent listener that shows CityGuideDialog when the Local tab is current. It
 * does nothing if the MMKV flag permission_guide_location_show is already true.
 */
package app.main

import app.news.home.LocalFragment
import app.dialog.CityGuideDialog
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import java.util.Objects

internal fun MainActivity.LocationPermissionHandler() =
    { _: LocationEvent ->
        val isPermissionGuideReminderShow: Boolean =
            try {
                MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
            } catch (ignore: Exception) {
                // If the read fails, the flag counts as not shown, so the guide can still appear.
                ignore.printStackTrace()
                false
            }

        if (!isPermissionGuideReminderShow) {
            if (currentTag == LocalFragment::class.java.name) {
                CityGuideDialog().showDialog(supportFragmentManager)
            } else {
                Objects.requireNonNull(this)
            }
        }

        Unit
    }
