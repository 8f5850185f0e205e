/*
 * Wraps a single news id, so two instances are equal when their ids match.
 */
package com.telrenia.android.localnews.model

data class TopicNews(val newsId: Long)
