/*
 * Shows a four-panel menu for a saved news item, which the caller sets through the news property
 * before showing it. Tapping outside the panel dismisses the menu. Share logs analytics, raises
 * the item's share count and opens the share flow. Delete logs an event and passes the item back
 * to the caller as a fragment result, then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import app.analytics2.AnalyticsManager
import app.main.BaseDialogFragment
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import app.news.util.shareNews
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import ui.binding.FourPanelBinding

class FavoriteNewsDialog : BaseDialogFragment<FourPanelBinding>() {
    var news: News? = null

    override fun createBinding() = FourPanelBinding.inflate(LayoutInflater.from(context))

    override fun observeData() {
        binding?.apply {
            root.setThrottledClickListener { dismiss() }
            // Consumes clicks so they do not reach the root
            rateLayout.setThrottledClickListener { }
            menuShare.setThrottledClickListener {
                Analytics.logEvent("Me_Collection_Share_Click")
                // Analytics and the share-count bump run only when news is set, but the share call
                // and dismiss below run either way.
                news?.let {
                    Analytics.logEvent("Share_Click", "Loction", "Me_Collection", "NewsID", it.newsId.toString(), "KeyWord", it.getReportKeyword())
                    // The count is raised before updateLikeShare, so that call receives the new
                    // value.
                    it.shareCount = it.shareCount + 1
                    LikeShareView.updateLikeShare(news, false)
                }
                shareNews(requireContext(), news)
                dismiss()
            }
            menuDelete.setThrottledClickListener {
                if (!TextUtils.isEmpty("Me_Collection_Delete_Click")) {
                    AnalyticsManager.instance.submitRawEvent("Me_Collection_Delete_Click", null)
                    val app = NewsApplication
                    app.getInstance()
                    if (!TextUtils.isEmpty("Me_Collection_Delete_Click")) {
                        android.support.v4.media.a_2.c(app, "Me_Collection_Delete_Click", null)
                    }
                }
                // The caller reads the item from key favor_news of the result posted under
                // favor_dialog_request_key, and news may be null here.
                val bundle = Bundle().apply {
                    putParcelable("favor_news", news)
                }
                setFragmentResult("favor_dialog_request_key", bundle)
                dismiss()
            }
        }
    }

    override fun setupViews() {
    }

}
