/*
 * Binds a compact news row with a single cover and thumbnail, title, type icon, like/share view,
 * divider, read colour and hot comment. bind makes the container and cover visible, loads the
 * images through bindCoverImage, sets the title, then calls bindInfo and installs listeners for
 * the current news. clearImages is called on its own to clear both images.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ItemNewsCompactBinding
import app.startup.ImageLoader
import app.news.util.bindCoverImage

open class NewsSmallHolder(
    val context: Context,
    val rootBinding: ItemNewsCompactBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    private val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    private val binding = ItemNewsCompactBinding.bind(rootBinding.root)

    open fun bind(news: News) {
        // The container and cover are made visible on every bind, so a recycled row shows them
        // even if they were hidden before.
        binding.container.visibility = View.VISIBLE
        val cover = binding.cover
        val thumbnail = binding.thumbnail

        cover.visibility = View.VISIBLE

        val source = binding.source
        if (cover != null) {
            // onFailLoadImage is handed on to bindCoverImage together with the news placeholder.
            bindCoverImage(cover, thumbnail, null, news, R.drawable.ic_news_placeholder, onFailLoadImage)
        }
        source.text = news.title
        source.tag = news.id
        bindInfo(news)

        val itemView = binding.root
        // New listeners capture the current news and replace those of the previous news on each
        // bind.
        itemView.setOnClickListener(NewsMarkReadClickListener(news, this))
        itemView.setOnTouchListener(OwnerTouchListener(this))
    }

    /**
     * Exceptions raised while clearing are caught and printed, not rethrown.
     */
    fun clearImages() {
        try {
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.cover)
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.thumbnail)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun bindInfo(news: News) {

        // Type icon of video or audio
        if (news.isVideoNews()) {
            binding.image.visibility = View.VISIBLE
            binding.image.setImageResource(R.drawable.ic_newsfeed_video)
        } else if (news.isVoiceNews()) {
            binding.image.visibility = View.VISIBLE
            binding.image.setImageResource(R.drawable.ic_newsfeed_audio)
        } else {
            binding.image.visibility = View.GONE
        }
        binding.likeShare.bindNews(news)

        // INVISIBLE keeps the divider's space, so the last row keeps its height.
        if (news.isLast) {
            rootBinding.divider.visibility = View.INVISIBLE
        } else {
            rootBinding.divider.visibility = View.VISIBLE
        }

        // Only isRead == 1 gives the read colour; any other value counts as unread.
        if (news.isRead == 1) {
            binding.source.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
        } else {
            binding.source.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
        }

        // Hot-comment clicks go to onClickLister with this news and code 23.
        rootBinding.hotComment.bindNews(news) { view ->
            onClickLister.invoke(
                view,
                news,
                23
            )
        }
    }
}
