package com.android.billingclient.api

import com.telrenia.android.localnews.model.News

/**
 * The app's news body helpers (not Play Billing, despite the package). Only the members callers of
 * this area use: d.f(news) gives the whole body as plain text.
 */
class y_2 {
    companion object d {
        /** The full body without its inline image tags (<image src="...">). */
        fun f(news: News): String =
            (news.fullContent ?: "").replace(Regex("<image src=\"[^\"]*\"\\s*/?>(</image>)?"), "")
    }
}
