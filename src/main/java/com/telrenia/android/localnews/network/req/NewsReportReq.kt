/*
 * Groups SessionReadNews and SessionShareNews lists, which Gson writes under read_list and
 * share_list; either list may be empty.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.SessionReadNews
import com.telrenia.android.localnews.model.SessionShareNews
import com.google.gson.annotations.SerializedName

data class NewsReportReq(
    @field:SerializedName("read_list")
    val readList: List<SessionReadNews>,
    @field:SerializedName("share_list")
    val shareList: List<SessionShareNews>
)
