/*
 * Holds a video item binding plus the click and image-failure callbacks that FavorItemClick and
 * FavorSourceClick forward to. Its image request manager is created from the application instance
 * rather than the activity.
 */
package holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import ui.binding.ItemVideoBinding

class FavorViewHolder(
    val context: Context,
    val binding: ItemVideoBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager = ImageLoader.with(NewsApplication.INSTANCE)
}
