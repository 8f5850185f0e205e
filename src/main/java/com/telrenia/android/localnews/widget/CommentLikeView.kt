package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import app.news.view.ActionTipView
import app.reply.CommentLikeHelper
import com.telrenia.android.localnews.network.rsp.comment.Comment

/**
 * The like/reply/menu row of a top-level comment: shows the comment text and its like count, and
 * a like tap sends the opposite of the current like state (CommentLikeHelper), as ReplyLikeView
 * does for replies.
 */
class CommentLikeView : ActionTipView {
    private var comment: Comment? = null

    fun setData(comment: Comment) {
        this.comment = comment
        setContentData(SpannableString(comment.content))
    }

    /** Does nothing before setData. */
    override fun onBind() {
        comment?.let {
            CommentLikeHelper.updateCommentLikeStatus(it, !it.isLike())
        }
    }

    /** With no comment set, the tip is off and the count is 0. */
    override val isTipEnabled: Boolean
        get() = comment?.isLike() ?: false

    override fun getCount(): Int {
        return comment?.likeCount ?: 0
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)
}
