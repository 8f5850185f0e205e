/*
 * Refreshes the text-to-speech icon for the activity's current newsId.
 */
package com.telrenia.android.localnews.ui.news.detail

suspend fun NewsDetailActivity.newsDetailInner() {
    updateTtsIcon(newsId)
}
