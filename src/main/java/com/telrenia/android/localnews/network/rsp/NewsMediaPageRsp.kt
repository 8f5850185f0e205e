/*
 * Holds one page of a media source: its info from media_info, the news list, and the next page
 * number from next_page_no. Info and list may be null, and null parts count as 0 in the hash.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName

data class NewsMediaPageRsp(
    @SerializedName("media_info")
    val mediaInfo: NewsMedia?,
    val list: List<News>?,
    @SerializedName("next_page_no")
    val nextPage: Int
) {
    override fun toString(): String {
        return "NewsMediaPageRsp(mediaInfo=$mediaInfo, list=$list, nextPage=$nextPage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsMediaPageRsp) return false

        if (mediaInfo != other.mediaInfo) return false
        if (list != other.list) return false
        if (nextPage != other.nextPage) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked case: with both info and list null and nextPage 2, result goes 0, then 31·0+0 =
        // 0, then 31·0+2 = 2.
        var result = mediaInfo?.hashCode() ?: 0
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + nextPage.hashCode()
        return result
    }
}
