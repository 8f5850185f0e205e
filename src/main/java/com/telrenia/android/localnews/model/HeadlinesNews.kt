/*
 * Holds only the id of a headline news item, compared by value.
 */
package com.telrenia.android.localnews.model

data class HeadlinesNews(
    val newsId: Long,
)
