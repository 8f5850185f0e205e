package com.telrenia.android.localnews.core.eventbus

/**
 * The comment list changed a news item's comment count.
 */
class CommentListActivityUpdateCommentCountEvent(val newsId: Long, val commentCount: Int)
