/*
 * Loads a News item's image into a ShapeableImageView only when pos is 6, the data is News and the
 * view has that type; any other combination does nothing. It passes the activity's lifecycleScope
 * and img_news_default as the default drawable.
 */
package app.weather.detail

import android.view.View
import app.news.util.loadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import androidx.lifecycle.lifecycleScope

internal class NewsImageLoader(
    private val activity: WeatherDetailActivity
) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, data: Any, pos: Int) {
        val type = pos
        if (type == 6 && data is News && view is ShapeableImageView) {
            loadNewsImage(data, view, activity.lifecycleScope, R.drawable.img_news_default)
        }
    }
}
