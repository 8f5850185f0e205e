package com.telrenia.android.localnews.network.req

import json.JsonName

/**
 * list may be null, so callers must handle null as well as empty.
 */
data class PageStepResponse<T>(
    val list: List<T>?,
    @JsonName("next_page_no")
    val nextPage: Int,
    @JsonName("next_step")
    val nextStep: Int,
)
