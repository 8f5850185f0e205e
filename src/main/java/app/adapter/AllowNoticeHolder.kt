/*
 * View holder for the allow-notice row; from is fixed at 1, and the show event is logged once when
 * each holder is constructed, not on every bind.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.util.Analytics
import ui.binding.OverlayBinding

class AllowNoticeHolder(
    val binding: OverlayBinding,
    val onClickLister: (View, Any, Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    val from: Int = 1

    init {
        Analytics.logEvent(
            "AllowNotice_Permission_Show",
            "location",
            TrackingUtils.getTabName(1)
        )
    }
}
