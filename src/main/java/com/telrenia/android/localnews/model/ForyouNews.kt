/*
 * For You news entry keyed by newsId; the body-declared id is left out of equals and copy.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class ForyouNews(
    val newsId: Long,
    @SerializedName("group") val group: Int = 0,
) {
    var id: Long = 0
}
