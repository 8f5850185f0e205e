/*
 * isShow is mutable yet part of equals and hashCode, so changing it changes equality.
 */
package com.telrenia.android.localnews.model

data class NewestNews(val newsId: Long, val isHot: Int, var isShow: Boolean = false)
