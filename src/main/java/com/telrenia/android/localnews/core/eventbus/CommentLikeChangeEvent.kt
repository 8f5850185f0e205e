package com.telrenia.android.localnews.core.eventbus

/**
 * A comment's or reply's like state changed. replyId is 0 for a top-level comment.
 */
class CommentLikeChangeEvent(val newsId: Long, val commentId: Long, val replyId: Long, val isLike: Boolean)
