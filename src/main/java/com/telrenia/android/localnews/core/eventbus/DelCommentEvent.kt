package com.telrenia.android.localnews.core.eventbus

/**
 * A deleted comment or reply. replyId is 0 when a top-level comment was deleted.
 */
class DelCommentEvent(val newsId: Long, val commentId: Long, val replyId: Long)
