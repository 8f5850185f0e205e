/*
 * Bundles NewsModel items with an Int loadKey and two no-network flags, all mutable.
 */
package com.telrenia.android.localnews.model

data class NewsLiveData(
    var news: List<NewsModel>,
    var loadKey: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork: Boolean = false
)
