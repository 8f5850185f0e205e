/*
 * Forwards a click on the view to the holder's callback, together with its media and action code
 * 1.
 */
package home.ui

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

public class MediaClickListener(private val holder: ListViewHolder,
    private val media: NewsMedia) : (View) -> Unit {
  override operator fun invoke(it: View) {
    holder.onClickListener.invoke(it, media, 1)
  }
}
