package com.android.billingclient.api;

import com.telrenia.android.localnews.model.News;

/**
 * The app's news-text helpers (not Play Billing, despite the package), reached through the shared
 * instance d. Only the members callers use so far: f gives the whole body text of a news item
 * (the copy-all text of the detail page).
 */
public final class y_2 {
    public static final y_2 d = new y_2();

    private y_2() {
    }

    /** The full body of the news, as loaded into fullContent ("" when none). */
    public String f(News news) {
        String full = news.getFullContent();
        return full == null ? "" : full;
    }
}
