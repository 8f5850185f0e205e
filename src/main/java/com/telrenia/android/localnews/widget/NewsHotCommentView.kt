/*
 * Shows a news item's engagement row: like and comment counts with singular or plural labels, plus
 * an optional hot comment with a highlighted author. The constructor reads showHotComment from
 * XML, inflates the item layout and wires throttled click actions on comment, like, share and
 * label, handing this view to each action. bindNews is then called for each item. It stores the
 * news and the click callback in public fields and rebuilds the icon, counts and label from that
 * news. Until bindNews runs, the views keep the layout's initial state.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.news.util.dpToPx
import app.news.util.setThrottledClickListener
import app.news.view.HotCommentClickAction
import app.news.view.HotCommentLikeAction
import app.news.view.HotCommentOpenAction
import app.news.view.HotCommentShareAction
import com.airbnb.lottie.LottieAnimationView
import com.facebook.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ItemInfoBinding

class NewsHotCommentView : ConstraintLayout {
    var binding: ItemInfoBinding? = null

    var showHotComment: Boolean = true

    var news: News? = null

    var lottieView: LottieAnimationView? = null

    /**
     * This is computed once per instance from 100 dp.
     */
    val LOTTIE_WIDTH: Int =
        100.dpToPx().toInt()

    var clickListener: ((View) -> Unit)? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        context.obtainStyledAttributes(attr, R.styleable.NewsHotCommentView).apply {
            try {
                // If reading fails, the exception is printed and showHotComment keeps its default
                // of true.
                showHotComment = getBoolean(R.styleable.NewsHotCommentView_showHotComment, true)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }
        // The binding is assigned here in the constructor, so the null check in bindNews only
        // matters if the field is later cleared.
        val view = LayoutInflater.from(context).inflate(R.layout.item_info, this, false)
        addView(view)
        val infoBinding = ItemInfoBinding.bind(view)
        binding = infoBinding

        // Each action receives this view, which carries the news and clickListener set by
        // bindNews.
        infoBinding.comment.setThrottledClickListener(HotCommentClickAction(this))
        infoBinding.like.setThrottledClickListener(HotCommentLikeAction(this))
        infoBinding.share.setThrottledClickListener(HotCommentShareAction(this, context))
        infoBinding.label.setThrottledClickListener(HotCommentOpenAction(this, context))
    }

    fun bindNews(news: News, click: ((View) -> Unit)?) {
        this.news = news
        clickListener = click
        binding?.let {
            // The icon is set on every bind, so rebinding with another item overwrites the
            // previous item's liked state.
            if (news.liked()) {
                it.icon.setImageResource(R.drawable.ic_like)
            } else {
                it.icon.setImageResource(R.drawable.ic_uliked)
            }
            // Counts appear only when they are positive. Exactly 1 picks the singular string and
            // any larger count picks the plural, e.g. 5 shows "5" followed by the likes label. The
            // leading space separates the number from the word.
            if (news.likeCount > 0) {
                it.tvLikeCount.text = g_2.i(news.likeCount)
                if (news.likeCount == 1) {
                    it.tvLikeCountTip.text = " ${context?.getString(R.string.home_news_like)}"
                } else {
                    it.tvLikeCountTip.text = " ${context?.getString(R.string.home_news_likes)}"
                }
                it.tvLikeCount.visibility = View.VISIBLE
                it.tvLikeCountTip.visibility = View.VISIBLE
            } else {
                it.tvLikeCount.visibility = View.GONE
                it.tvLikeCountTip.visibility = View.GONE
            }
            if (news.commentCount > 0) {
                it.tvCommentCount.text = g_2.i(news.commentCount)
                if (news.commentCount == 1) {
                    it.tvCommentCountTip.text = " ${context?.getString(R.string.home_news_comment)}"
                } else {
                    it.tvCommentCountTip.text = " ${context?.getString(R.string.home_news_comments)}"
                }
                it.tvCommentCount.visibility = View.VISIBLE
                it.tvCommentCountTip.visibility = View.VISIBLE
            } else {
                // A zero comment count uses INVISIBLE rather than GONE, so the comment count keeps
                // its space, whereas a zero like count collapses.
                it.tvCommentCount.visibility = View.INVISIBLE
                it.tvCommentCountTip.visibility = View.INVISIBLE
            }
            // This is shown only when both counts are non-zero, e.g. 3 likes and 0 comments hides
            // it.
            it.tvLikeComment.visibility =
                if (news.likeCount == 0 || news.commentCount == 0) View.GONE else View.VISIBLE

            // The hot comment is parsed from the news on each bind. It is shown only when the
            // attribute allows it and parsing returns a comment.
            if (showHotComment) {
                val hot = news.getHotCommentFromJson()
                if (hot != null) {
                    it.label.visibility = View.VISIBLE
                    val userName = hot.userName
                    val comment = "$userName: ${hot.content}"
                    val sbString = SpannableString(comment)
                    val foregroundSpan = ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_44458A)
                    )
                    // Highlight the user name and the colon
                    sbString.setSpan(foregroundSpan, 0, userName.length + 1, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The bold style covers the same range as the color, 0 to userName.length + 1.
                    // For "Ann: hi" both spans run from 0 to 4, covering "Ann:", and an empty name
                    // still spans the colon alone.
                    val bss = StyleSpan(Typeface.BOLD)
                    sbString.setSpan(bss, 0, userName.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    it.label.text = sbString
                } else {
                    it.label.visibility = View.GONE
                }
            } else {
                // When the attribute turns hot comments off, the label is hidden whatever the news
                // contains.
                it.label.visibility = View.GONE
            }
        }
    }
}
