/*
 * Shows a reply's text in an ActionTipView, bolding the mentioned user's name, and reports the
 * reply's like state and count to the base class; onBind toggles the like through updateReplyLike.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.reply.updateReplyLike
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.view.ActionTipView

class ReplyLikeView: ActionTipView {
    private var reply: ReplyComment? = null

    fun setData(comment: ReplyComment) {
        reply = comment
        if (comment.referUserName.isEmpty()) {
            setContentData(SpannableString(comment.content))
        } else {
            val text = SpannableString("@${comment.referUserName} ${comment.content}")
            // The end index is the name length plus one to include the leading @: for name Ann the
            // text is "@Ann hi", and indices 0 to 4 are bold.
            text.setSpan(StyleSpan(Typeface.BOLD), 0, comment.referUserName.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setContentData(text)
        }
    }

    override fun onBind() {
        reply?.apply {
            // Inverted before the launch, so the request asks for the opposite of the current
            // state; the scope is created on each call and is not tied to the view.
            val isLike = !isLike()
            CoroutineScope(Dispatchers.IO).launch {
                updateReplyLike(this@apply, isLike)
            }
        }
    }

    override val isTipEnabled: Boolean
        get() = reply?.isLike() ?: false

    override fun getCount(): Int {
        return reply?.likeCount ?: 0
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)
}
