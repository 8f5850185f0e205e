/*
 * Binds the content row of a news detail list: body text at the caller's size, and a like/share
 * widget for a news item. bindContent and bindLikeShare run independently, and the public
 * onClickLister lets HolderLinkClick, HolderTextClick and LikeShareBinder forward events through
 * this holder.
 */
package app.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.util.setTextSizeAndSpacing
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import ui.binding.CommentListBinding

class DetailContentViewHolder(
    val context: FragmentActivity,
    val binding: CommentListBinding,
    val onClickLister: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bindContent(newsContent: String, textSize: Int) {
        binding.moreContent.text = newsContent
        setTextSizeAndSpacing(binding.moreContent, textSize, 17, 3)
    }

    fun bindLikeShare(news: News, listener: LikeShareView.OnNewsUpdateListener?) {
        binding.likeShareView.apply {
            bindNews(news, listener = listener)
            // The divider is hidden only when detailBinding is non-null; otherwise nothing
            // changes.
            detailBinding?.apply {
                dividerView.visibility = View.GONE
            }
        }
    }
}
