/*
 * Holds the permission notice row and exposes onClickLister for NoticeHideClick.
 */
package app.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.util.Analytics
import ui.binding.SingleViewBinding

class PermissionNoticeViewHolder(
    context: FragmentActivity,
    val binding: SingleViewBinding,
    val onClickLister: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Logs the show event when the holder is created, not on each bind.
     */
    init {
        Analytics.logEvent("AllowNotice_Permission_Show", "location", "NewsDetail")
    }
}
