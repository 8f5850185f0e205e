/*
 * Row holder for a notice item. It exposes its context, its binding and a three-argument click
 * callback, which the click lambdas call with the view, the notice and the section. It also holds
 * an image request manager obtained for the application.
 */
package app.ui.notice

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.functions.TernaryFunction
import app.newsfeed2.NoticeListAdapter
import app.startup.ImageLoader
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.Notice
import ui.binding.ItemNoticeBinding

class NoticeViewHolder(
    val context: Context,
    val binding: ItemNoticeBinding,
    val onClickLister: TernaryFunction<View, Notice, NoticeListAdapter.NoticeSection?, Unit>
) : RecyclerView.ViewHolder(
    binding.root
) {
    val repository: RequestManager = ImageLoader.with(NewsApplication.INSTANCE)
}
