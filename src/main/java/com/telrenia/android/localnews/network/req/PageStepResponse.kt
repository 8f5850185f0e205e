/*
 * Generic Gson response with a nullable item list, plus the next page number and next step read
 * from next_page_no and next_step.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageStepResponse<T>(
    val list: List<T>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
    @SerializedName("next_step")
    val nextStep: Int,
)
