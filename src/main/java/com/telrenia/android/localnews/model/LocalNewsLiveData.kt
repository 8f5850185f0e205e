/*
 * Feed state holding whole NewsModel items, with paging counters and network or refresh flags.
 */
package com.telrenia.android.localnews.model

data class LocalNewsLiveData(
        var news: ArrayList<NewsModel>,
        var refreshNews: ArrayList<NewsModel>,
        var loadKey: Int,
        var step: Int,
        var noNetWork: Boolean = false,
        var notifyNoNetwork: Boolean = false,
        var isRefresh: Boolean = true,
        var isLoadEmpty: Boolean = false,
) {
    fun clone(): LocalNewsLiveData {
        val nArr = arrayListOf<NewsModel>().apply { addAll(news) }
        // A new list copies news; refreshNews stays shared and the flags reset to defaults.
        return LocalNewsLiveData(nArr, refreshNews, loadKey, step)
    }
}
