/*
 * Models list entries that are either a news item or a text separator, each carrying a name.
 */
package com.telrenia.android.localnews.model

sealed class SmallNews(val name: String) {

    data class Item(val news: News, val showLine: Boolean = true)
        : SmallNews(news.newsId.toString())

    data class Separator(val desc: String) : SmallNews(desc)
}
