/*
 * Carries a mutable NewsMedia list and a separate size that is not checked against it.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.NewsMedia

class MediaTaskOverEvent(
    val list: MutableList<NewsMedia>, val size: Int
)
