/*
 * Sealed list entries that are either category headings or followed media items, each exposing a
 * name.
 */
package com.telrenia.android.localnews.model

sealed class FollowedMedia constructor(
    val name: String
) {

    data class MediaCategory(val category: String) : FollowedMedia(category) {
        /**
         * Declared in the body, so equals, hashCode and copy ignore it.
         */
        var isFirst: Boolean = false
    }

    data class MediaItem(val newsMedia: NewsMedia) : FollowedMedia(newsMedia.mediaName)
}
