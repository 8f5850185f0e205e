/*
 * Click handler that logs a permission-click event tagged with the tab name of holder.from, then
 * forwards the view, the location and code 80 to holder.onClickLister.
 */
package app.adapter

import android.view.View
import app.news.util.Analytics

class AllowNoticeClickHandler(
    val holder: AllowNoticeHolder,
    val location: String
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        Analytics.logEvent(
            "AllowNotice_Permission_Click",
            "location",
            TrackingUtils.getTabName(holder.from)
        )
        holder.onClickLister(v, location, 80)
    }
}
