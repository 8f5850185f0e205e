/*
 * Holder over the binding's root view that only stores a news click callback and an image-load
 * failure callback, with no behavior of its own.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import ui.binding.ActionBarBinding

class NewsItemViewHolder(
    val binding: ActionBarBinding,
    val onClickListener: (View, News, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

}
