/*
 * Holds an avatar binding and a click callback whose item may be null. It also holds an image
 * RequestManager and the screen width, both read from the application instance when the holder is
 * created.
 */
package home.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.util.getScreenSize
import app.startup.ImageLoader
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.NewsApplication
import ui.binding.AvatarBinding

public class ImageCardViewHolder(
  val binding: AvatarBinding,
  @JvmField val onClickListener: (View, Any?, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
  public val imageLoader: RequestManager =
      ImageLoader.with(NewsApplication.INSTANCE)

  public val screenWidth: kotlin.Int =
      NewsApplication.INSTANCE.getScreenSize().x
}
