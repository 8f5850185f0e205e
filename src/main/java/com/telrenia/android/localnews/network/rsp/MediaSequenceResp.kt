/*
 * Holds one batch of NewsMedia items, which may be null, plus the continue_flag value.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName

data class MediaSequenceResp(
    @SerializedName("continue_flag")
    val continueFlag: Int = 0,
    val list: List<NewsMedia>?
) {
    /**
     * Only a flag of exactly 1 means more remain.
     */
    fun hasNext() = continueFlag == 1
}
