/*
 * Action that starts LocationActivity from the host activity of the given fragment, which must
 * already be attached.
 */
package app.news.home

import app.functions.ResultFunction
import com.telrenia.android.localnews.ui.settings.LocationActivity

class OpenLocationSettings(private val fragment: LocalFragment) : ResultFunction<Unit> {
    override fun invoke() {
        LocationActivity.start(fragment.requireActivity(), 1)
    }
}
