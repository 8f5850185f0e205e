package app.news.home

import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Opens the location screen with from = 1 from the fragment's activity.
 */
class LocationLauncher(private val fragment : ForYouFragment) : Function0<Unit> {
    override fun invoke() {
        LocationActivity.start(fragment.requireActivity(), 1)
    }
}
