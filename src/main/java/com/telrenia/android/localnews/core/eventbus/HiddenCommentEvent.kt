package com.telrenia.android.localnews.core.eventbus

/**
 * A comment or reply the user hid after reporting it. replyId is 0 for a top-level comment.
 */
class HiddenCommentEvent(val newsId: Long, val commentId: Long, val replyId: Long)
