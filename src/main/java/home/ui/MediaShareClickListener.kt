/*
 * Passes the clicked view, the media it was built with, and code 5 to the holder's callback.
 */
package home.ui

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

public class MediaShareClickListener(private val holder: ListViewHolder,
    private val media: NewsMedia) : (View) -> Unit {
  override operator fun invoke(it: View) {
    holder.onClickListener.invoke(it, media, 5)
  }
}
