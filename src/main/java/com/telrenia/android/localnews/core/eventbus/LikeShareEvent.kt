/*
 * Carries a news id with counts, Int flags, and a self-origin flag defaulting true.
 */
package com.telrenia.android.localnews.core.eventbus

class LikeShareEvent(
    val newsId: Long,
    val likeCount: Int,
    val shareCount: Int,
    val isLiked: Int,
    val isRead: Int,
    val isFromViewSelf: Boolean = true
)
