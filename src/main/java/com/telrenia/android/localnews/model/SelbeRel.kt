/*
 * newsId is fixed at construction, and id starts at zero and may change.
 */
package com.telrenia.android.localnews.model

data class SelbeRel(
    val newsId: Long
) {
    var id: Long = 0
}
