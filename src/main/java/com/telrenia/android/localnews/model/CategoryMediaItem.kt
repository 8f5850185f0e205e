/*
 * A titled, ordered group of media with an open flag; position is declared in the body, so equals
 * and copy ignore it.
 */
package com.telrenia.android.localnews.model

data class CategoryMediaItem(
    var isOpen: Boolean = true,
    val title: String,
    val orderNum: Int,
    val medias: List<NewsMedia>
) {
    var position: Int = 0
}
