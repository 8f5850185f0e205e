/*
 * List entries named by separator desc or by the item's news id; item position is nullable and
 * outside equality.
 */
package com.telrenia.android.localnews.model

sealed class LanteTix(val name: String) {
    data class Separator(val desc: String) : LanteTix(desc)
    data class Item(val news: News) : LanteTix(news.newsId.toString()) {
        var position: Int? = null
    }
}
