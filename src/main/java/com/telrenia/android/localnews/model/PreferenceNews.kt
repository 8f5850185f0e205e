/*
 * Links one news item's id to the id and name of its category.
 */
package com.telrenia.android.localnews.model

data class PreferenceNews(val newsId: Long, val categoryId: Int, val categoryName: String)
