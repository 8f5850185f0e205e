package app.main

import androidx.core.content.ContextCompat
import app.location2.CityLocator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import ui.binding.NavigationBinding

class LocalNewsNotifier(private val activity: MainActivity) {
    fun run() {
        activity.apply {
            // This assumes binding is a NavigationBinding. The badge turns blue and visible, and
            // notificationDisabled is set from whether CityLocator has a stored city.
            val view = (binding as NavigationBinding).run {
                navigation.getOrCreateBadge(R.id.nav_notifications)
            }
            notificationDisabled = !CityLocator.hasLocation()
            view.backgroundColor =
                ContextCompat.getColor(this, R.color.color_plus_blue2)
            view.isVisible = true
        }
    }
}
