/*
 * Handles a share tap on a LikeShareView. It logs the click with the page source, news id and
 * keyword, then calls shareNews. It raises the share count, saves it, records the share in
 * StatisticsHub and refreshes the view. Nothing happens without news.
 */
package app.news.view

import android.view.View
import app.news.util.Analytics
import app.news.util.shareNews
import com.telrenia.android.localnews.widget.LikeShareView
import stats.StatisticsHub

class ShareClickAction(val likeShareView: LikeShareView) : (View) -> Unit {
    override fun invoke(it: View) {
        likeShareView.news?.run {
            Analytics.logEvent(
                "Share_Click",
                "Loction",
                likeShareView.pageSource,
                "NewsID",
                newsId.toString(),
                "KeyWord",
                getReportKeyword()
            )
            shareNews(likeShareView.context, this)
            shareCount += 1
            LikeShareView.updateLikeShare(this, true)
            StatisticsHub.repository.recordShareNews(newsId, publishTime)
            likeShareView.updateView(true)
        }
    }
}
