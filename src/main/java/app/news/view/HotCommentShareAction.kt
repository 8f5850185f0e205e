/*
 * Handles a share tap on a hot-comment item. It logs the click with the news id and keyword, then
 * calls shareNews. It raises the share count, saves it through LikeShareView, records the share in
 * StatisticsHub and rebinds the view. Nothing happens when the view holds no news.
 */
package app.news.view

import android.content.Context
import android.view.View
import app.news.util.Analytics
import app.news.util.shareNews
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsHotCommentView
import stats.StatisticsHub

class HotCommentShareAction(val newsHotCommentView: NewsHotCommentView, val context: Context) : (View) -> Unit {
    override fun invoke(it: View) {
        newsHotCommentView.news?.run {
            Analytics.logEvent(
                "Share_Click",
                "Loction",
                "NewsList",
                "NewsID",
                newsId.toString(),
                "KeyWord",
                getReportKeyword()
            )
            shareNews(context, this)
            // The count is raised before updateLikeShare and bindNews, so both see the new value.
            shareCount += 1
            LikeShareView.updateLikeShare(this, true)
            StatisticsHub.repository.recordShareNews(newsId, publishTime)
            newsHotCommentView.bindNews(this, newsHotCommentView.clickListener)
        }
    }
}
