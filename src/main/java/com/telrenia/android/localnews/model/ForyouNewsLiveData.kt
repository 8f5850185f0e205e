/*
 * Feed state: item lists, paging counters and network or refresh flags.
 */
package com.telrenia.android.localnews.model

data class ForyouNewsLiveData(
        var news: ArrayList<NewsModel.CommonNewsItem>,
        var refreshNews: ArrayList<NewsModel.CommonNewsItem>,
        var loadKey: Int,
        var step: Int,
        var noNetWork: Boolean = false,
        var notifyNoNetwork: Boolean = false,
        var isRefresh: Boolean = true,
        var isLoadEmpty: Boolean = false,
) {
    fun clone(): ForyouNewsLiveData {
        val nArr = arrayListOf<NewsModel.CommonNewsItem>().apply { addAll(news) }
        // Only news is copied; refreshNews stays shared, and the four flags revert to their
        // defaults instead of keeping current values.
        return ForyouNewsLiveData(nArr, refreshNews, loadKey, step)
    }
}
