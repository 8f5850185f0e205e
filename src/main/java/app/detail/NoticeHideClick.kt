/*
 * Logs a permission-notice click for the news detail screen, then forwards the click as
 * "noticeHide" with code 2001.
 */
package app.detail

import android.view.View
import app.news.util.Analytics

class NoticeHideClick(private val holder: PermissionNoticeViewHolder) : Function1<View, Unit> {

    override fun invoke(it: View) {
        Analytics.logEvent("AllowNotice_Permission_Click", "location", "NewsDetail")
        holder.onClickLister.invoke(it, "noticeHide", 2001)
    }
}
