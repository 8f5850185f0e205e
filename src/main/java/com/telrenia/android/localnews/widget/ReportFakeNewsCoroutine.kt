/*
 * Sends a report for a news item, with its id and link, through reportUntruth using the request
 * executor's default fetch.
 */
package com.telrenia.android.localnews.widget

import zd.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import app.http.api.RequestExecutor

internal suspend fun ReportFakeNewsCoroutine(it: News) {
    RequestExecutor.fetchWithDefaults(ApiServiceHolder) { _ ->
        reportUntruth(hashMapOf("news_id" to it.newsId.toString(), "news_url" to it.linkUrl))
    }
}
