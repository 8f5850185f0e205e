/*
 * Opens the location settings screen from the headlines fragment's activity.
 */
package app.news.home

import com.telrenia.android.localnews.ui.settings.LocationActivity

class OpenLocationAction(
    private val fragment: HeadlinesFragment,
) : () -> Unit {
    override fun invoke() {
        LocationActivity.start(fragment.requireActivity(), 1)
    }

}
