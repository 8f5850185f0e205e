package app.topic

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.util.loadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.topic.TopicActivity

/**
 * Sub-actions of the topic list rows; code 6 loads a news image into a ShapeableImageView, as in
 * the home feeds. Other codes are ignored.
 */
class TopicItemActionCallback(private val activity: TopicActivity) : (View, Any?, Int) -> Unit {
    override fun invoke(view: View, any: Any?, index: Int) {
        if (index == 6 && any is News && view is ShapeableImageView) {
            loadNewsImage(any, view, activity.lifecycleScope, R.drawable.thum_loading)
        }
    }
}
