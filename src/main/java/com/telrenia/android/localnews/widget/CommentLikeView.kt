package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import app.news.view.ActionTipView
import app.reply.CommentLikeHelper
import com.telrenia.android.localnews.network.rsp.comment.Comment

/**
 * The like/comment/menu card of a top-level comment row (item_comment's like_view); the
 * counterpart of ReplyLikeView for a Comment.
 */
class CommentLikeView : ActionTipView {
    private var comment: Comment? = null

    fun setData(comment: Comment) {
        this.comment = comment
        setContentData(SpannableString(comment.content))
    }

    /**
     * Sends the opposite of the current like state through CommentLikeHelper. Does nothing before
     * setData.
     */
    override fun onBind() {
        comment?.let {
            CommentLikeHelper.updateCommentLikeStatus(it, !it.isLike())
        }
    }

    /**
     * With no comment set, the tip is off and the count is 0.
     */
    override val isTipEnabled: Boolean
        get() = comment?.isLike() ?: false

    override fun getCount(): Int {
        return comment?.likeCount ?: 0
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)
}
