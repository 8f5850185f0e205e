package app.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.NewsCommentBinding
import java.util.regex.Pattern

open class NewsItemHolder2(
    private val context: Context,
    val rootBinding: NewsCommentBinding,
    private val onClickLister: (View, Any, Int) -> Unit,
    private val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    /**
     * Bound to the same root view, so binding and rootBinding reach the same views.
     */
    private val binding = NewsCommentBinding.bind(rootBinding.root)

    open fun bind(news: News) {
        binding.newsTitle.text = news.title
        binding.newsTitle.tag = news.id

        bindContent(news)

        // Both listeners are set again on every bind, so a reused holder reports the news it was
        // last bound to.
        binding.root.setOnClickListener(TypedClickListener(news, this, 0))
        binding.root.setOnTouchListener(AutoHideTouchListener(this))
    }

    fun bindContent(news: News) {
        binding.likeShareView.bindNews(news)

        // Type tag for video or voice news
        if (news.isVideoNews()) {
            binding.llType.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.ic_newsfeed_video)
            binding.thirdText.text = context.getString(R.string.tag_video)
        } else if (news.isVoiceNews()) {
            binding.llType.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.ic_newsfeed_audio)
            binding.thirdText.text = context.getString(R.string.tag_audio)
        } else {
            binding.llType.visibility = View.GONE
        }

        binding.llContent.visibility = View.VISIBLE
        var content = news.content ?: ""

        // \r\n is tried before \r, so a CRLF pair is removed as one unit. Breaks are removed with
        // no space, so "a\r\nb" becomes "ab".
        var matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
        if (matcher.find()) {
            val singleLine = matcher.replaceAll("")
            // Text made only of line breaks is kept as it is
            if (singleLine.isNotEmpty()) {
                content = singleLine
            }
        }

        // Only non-empty content updates tvContent. An empty string leaves its text, visibility
        // and color as they were.
        if (content.isNotEmpty()) {
            binding.tvContent.text = content
            binding.tvContent.visibility = View.VISIBLE

            if (news.isRead == 1) {
                binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
            } else {
                binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
            }
        }

        // INVISIBLE rather than GONE keeps the divider's space for the last item.
        if (news.isLast()) {
            rootBinding.line.visibility = View.INVISIBLE
        } else {
            rootBinding.line.visibility = View.VISIBLE
        }

        if (news.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
        }

        // Comment clicks reach onClickLister with this news and code 23, the same code the other
        // holders send.
        rootBinding.commentView.setOnClick(news) { view ->
            onClickLister.invoke(
                view,
                news,
                23
            )
        }
    }
}
