package com.telrenia.android.localnews.model

import ub.b_2

data class ForyouNews(
    val newsId: Long,
    @b_2("group") val group: Int = 0,
) {
    /**
     * Outside the constructor, so equality and copy use only newsId and group, never id.
     */
    var id: Long = 0
}
