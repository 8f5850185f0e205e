/*
 * Suspends for one second, then launches newsDetailInner on the scope that f0_2.d() returns,
 * without waiting for it to finish.
 */
package com.telrenia.android.localnews.ui.news.detail

import com.android.billingclient.api.f0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun NewsDetailActivity.newsDetailDelayed() {
    delay(1000)
    f0_2.d().launch {
        newsDetailInner()
    }
}
