/*
 * Binds a News item to a ProfileHeaderBinding row: bioText gets the publish text, dividerView is
 * hidden only for the last item, and nameText uses color_b8bfcc for isRead 1, else color_333333.
 * showWithoutImage separately switches the row to its no-image layout.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ProfileHeaderBinding
import app.startup.ImageLoader

class NewsWithImageHolder(
    val context: Context,
    val binding: ProfileHeaderBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    val imageLoader = ImageLoader.with(NewsApplication.INSTANCE)

    fun bindNews(new: News) {
        with(binding) {
            bioText.text = new.getPublish(context)
            // Both branches set visibility because the holder may be reused for a different item.
            if (new.isLast) {
                dividerView.visibility = View.GONE
            } else {
                dividerView.visibility = View.VISIBLE
            }
            nameText.setTextColor(if (new.isRead == 1) {
                ContextCompat.getColor(context, R.color.color_b8bfcc)
            } else {
                ContextCompat.getColor(context, R.color.color_333333)
            })
        }
    }

    /**
     * bindNews never touches these three views, so this layout stays in place when the holder is
     * reused for another item.
     */
    fun showWithoutImage() {
        with(binding) {
            badgeFrame.visibility = View.GONE
            backImage.visibility = View.GONE
            moreImage.visibility = View.VISIBLE
        }
    }
}
