package ads

import android.view.View
import android.view.ViewGroup

/** The place a banner goes in a page: show makes its container visible. */
class BannerSlot(val adView: View?, val container: ViewGroup, val kind: Int) {
    fun show() {
        container.visibility = View.VISIBLE
    }
}
