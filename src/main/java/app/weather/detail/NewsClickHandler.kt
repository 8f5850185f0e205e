/*
 * Handles item clicks on the weather detail screen by pos: 9 opens MediaDetailActivity with the
 * News item's media fields, and 0 opens the news detail through NewsDetailNavigator tagged
 * "Weather". Any other pos, or data that is not News, does nothing.
 */
package app.weather.detail

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import newsdetail.NewsDetailNavigator

internal class NewsClickHandler(
    private val activity: WeatherDetailActivity
) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, data: Any, pos: Int) {
        when (pos) {
            9 -> {
                if (data is News) {
                    MediaDetailActivity.start(activity, data.mediaId, data.mediaName, data.mediaIconUrl, data.mediaHomeUrl)
                }
            }
            0 -> {
                if (data is News) {
                    NewsDetailNavigator.openDetail(activity, data.id, data.newsId, null, null, "Weather")
                }
            }
        }
    }
}
