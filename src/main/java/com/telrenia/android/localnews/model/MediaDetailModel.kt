/*
 * Sealed set of item kinds, each wrapping its own payload, so a when over MediaDetailModel can
 * cover every case without an else branch.
 */
package com.telrenia.android.localnews.model

sealed class MediaDetailModel {

    data class MediaHeaderItem(
        val newsMedia: NewsMedia
    ) : MediaDetailModel()

    data class MediaNewsItem(
        val news: News
    ) : MediaDetailModel()

    /**
     * Offline entry keeps plain id, name and URL fields instead of a NewsMedia object.
     */
    data class MediaOfflineItem(
        val mediaId: Int,
        val mediaName: String,
        val iconUrl: String,
        val homeUrl: String
    ) : MediaDetailModel()

    data class BottomItem(
        val desc: String?
    ) : MediaDetailModel()
}
