/*
 * Opens the discovery media screen from the fragment's host activity on any click.
 */
package follow

import android.view.View
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity

class DiscoveryClickListener(private val fragment: FollowFragment) : (View) -> Unit {
	override fun invoke(view: View) {
		DiscoveryMediaActivity.launch(fragment.activity)
	}
}
