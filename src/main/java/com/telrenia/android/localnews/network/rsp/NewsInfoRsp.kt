/*
 * Wraps a single news item read from the JSON key news_info. The field is nullable, so a response
 * without that key gives a null news.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class NewsInfoRsp(
    @SerializedName("news_info")
    val news: News?
) {
    override fun toString(): String {
        return "NewsInfoRsp(news=$news)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsInfoRsp) return false

        if (news != other.news) return false

        return true
    }

    override fun hashCode(): Int {
        // A null news hashes to 0, so any two responses without news are equal and share one hash.
        return news?.hashCode() ?: 0
    }
}
