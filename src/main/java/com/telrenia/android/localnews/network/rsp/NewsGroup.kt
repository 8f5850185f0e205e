/*
 * Pairs a category with the news loaded for it, plus mutable paging and display state. Only
 * category and news take part in equals and hashCode, so changing loadKey, position, priority or
 * any flag never changes equality.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class NewsGroup(
    val category: NewsCategory,
    var news: List<News>,
) {
    /**
     * Starts at 1, and like every body property it is left out of the generated copy().
     */
    var loadKey: Int = 1
    var notifyChange: Boolean = true
    var noNetWork: Boolean = false
    var position: Int = 0
    var priority = 0
    var noData: Boolean = false
    var hasNextPage = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsGroup) return false

        if (category != other.category) return false
        if (news != other.news) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + news.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the number of news items rather than the items, which keeps log lines short.
        return "NewsGroup(category=$category, loadKey=$loadKey, notifyChange=$notifyChange, " +
                "position=$position, news=${news.size} ) "
    }
}
