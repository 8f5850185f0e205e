package com.telrenia.android.localnews.network.rsp

import json.JsonName

/**
 * Both lists are non-null here and share the NewsCategoryLocal element type.
 */
data class NewsCategoriesLocal(@JsonName("top_list") val topList: List<NewsCategoryLocal>, val list: List<NewsCategoryLocal>)
