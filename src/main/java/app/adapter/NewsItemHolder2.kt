/*
 * Binds a text-only news row: title, a one-line content preview, a video or voice tag, like/share
 * view, divider, read-state colours and a comment view. bind sets the title and its id tag, passes
 * the rest to bindContent, then installs new click and touch listeners for the current news.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.NewsCommentBinding
import java.util.regex.Pattern

/**
 * onClickLister receives this news with code 23 when the comment view is clicked.
 */
open class NewsItemHolder2(
    private val context: Context,
    val rootBinding: NewsCommentBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    private val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    private val binding = NewsCommentBinding.bind(rootBinding.root)

    open fun bind(news: News) {
        binding.firstText.text = news.title
        binding.firstText.tag = news.id

        bindContent(news)

        // TypedClickListener gets 0 as its third argument; both listeners are replaced on every
        // bind.
        binding.root.setOnClickListener(TypedClickListener(news, this, 0))
        binding.root.setOnTouchListener(AutoHideTouchListener(this))
    }

    fun bindContent(news: News) {
        binding.likeShareView.bindNews(news)

        // Type tag for video or voice news
        if (news.isVideoNews()) {
            binding.rightContainer.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.ic_newsfeed_video)
            binding.thirdText.text = context.getString(R.string.tag_video)
        } else if (news.isVoiceNews()) {
            binding.rightContainer.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.ic_newsfeed_audio)
            binding.thirdText.text = context.getString(R.string.tag_audio)
        } else {
            binding.rightContainer.visibility = View.GONE
        }

        binding.leftContainer.visibility = View.VISIBLE
        // Null content becomes empty and ends up in the hidden branch below.
        var content = news.content ?: ""

        // Every line break is deleted with nothing put in its place, so "Line one\r\nLine two"
        // becomes "Line oneLine two"; because \r\n is tried first, a CRLF pair matches as one, and
        // replaceAll resets the matcher, so the match already found by find() is removed too.
        var matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
        if (matcher.find()) {
            val singleLine = matcher.replaceAll("")
            // Text made only of line breaks is kept as it is
            if (singleLine.isNotEmpty()) {
                content = singleLine
            }
        }

        // Only non-empty content is shown in tvContent. An empty string clears and hides it.
        if (content.isNotEmpty()) {
            binding.secondText.text = content
            binding.secondText.visibility = View.VISIBLE

            // The preview and the title each use the read colour only when isRead == 1.
            if (news.isRead == 1) {
                binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
            } else {
                binding.secondText.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
            }
        } else {
            binding.secondText.text = ""
            binding.secondText.visibility = View.GONE
        }

        // INVISIBLE keeps the divider's space on the last row.
        if (news.isLast) {
            rootBinding.divider.visibility = View.INVISIBLE
        } else {
            rootBinding.divider.visibility = View.VISIBLE
        }

        if (news.isRead == 1) {
            binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
        } else {
            binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
        }

        // Comment-view clicks reach onClickLister with this news and code 23.
        rootBinding.commentView.bindNews(news) { view ->
            onClickLister.invoke(
                view,
                news,
                23
            )
        }
    }
}
