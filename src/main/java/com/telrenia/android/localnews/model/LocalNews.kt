/*
 * Local news item keyed by newsId; the body-declared id is excluded from equality.
 */
package com.telrenia.android.localnews.model

data class LocalNews(
    val newsId: Long,
) {
    var id: Long = 0
}
