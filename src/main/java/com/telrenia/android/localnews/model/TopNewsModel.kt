/*
 * Separates three kinds of entry that each wrap a News, and only HottestNews can have its news
 * reassigned.
 */
package com.telrenia.android.localnews.model

sealed class TopNewsModel {
    data class HottestNews(var news: News) : TopNewsModel()
    data class TopNews(val news: News) : TopNewsModel()
    data class SearchTopNews(val news: News) : TopNewsModel()
}
