package com.telrenia.android.localnews.network.rsp

import json.JsonName

/**
 * Top entries use NewsTopCategory while the rest use NewsCategory.
 */
data class NewsCategoriesResponse(@JsonName("top_list") val topList: List<NewsTopCategory>, val list: List<NewsCategory>)
