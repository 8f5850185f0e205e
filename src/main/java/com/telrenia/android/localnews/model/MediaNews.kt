/*
 * Pairs a news id with a media id; data-class equality compares both.
 */
package com.telrenia.android.localnews.model

data class MediaNews(val newsId: Long, val mediaId: Int)
