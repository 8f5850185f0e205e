/*
 * Gson-mapped consume category; the JSON key order_num is read into orderNum.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class ConsumeCategory(
        val type: Int,
        val name: String,
        @SerializedName("order_num")
        val orderNum: Int
)
