/*
 * Links a news id to a detail news id and type; body id is excluded from equality.
 */
package com.telrenia.android.localnews.model

data class DetailNewsReqRecord(
    val newsId: Long,
    val detailNewsId: Long,
    val type: String
) {
    var id: Long = 0
}
