/*
 * Splits categories into a top_list group and a plain list, both holding NewsCategoryLocal items.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesLocal(@SerializedName("top_list") val topList: List<NewsCategoryLocal>, val list: List<NewsCategoryLocal>)
