/*
 * Holds a linear container binding, the click callback that FollowAddClickListener calls, and the
 * screen width read from the application when the holder is created.
 */
package home.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.util.getScreenSize
import com.telrenia.android.localnews.NewsApplication
import ui.binding.LinearContainerBinding

public class NewsCardViewHolder(
  val binding: LinearContainerBinding,
  val onClickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
  public val screenWidth: kotlin.Int =
      NewsApplication.INSTANCE.getScreenSize().x
}
