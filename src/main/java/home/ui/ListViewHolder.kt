/*
 * Holds a shape-image binding, the click callback that the media listeners call, and a
 * RequestManager that ImageLoader creates once for each holder from the application instance.
 */
package home.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.ImageLoader
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.NewsApplication
import ui.binding.ShapeImageBinding2

public class ListViewHolder(
  val binding: ShapeImageBinding2,
  val onClickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
  public val imageLoader: RequestManager =
      ImageLoader.with(NewsApplication.INSTANCE)
}
