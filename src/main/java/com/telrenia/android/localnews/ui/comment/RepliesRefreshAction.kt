/*
 * Loads the next page of replies when called, unless a swipe refresh is already running or the
 * activity reports no more replies.
 */
package com.telrenia.android.localnews.ui.comment

import app.functions.ResultFunction
import ui.binding.LottieListBinding

internal class RepliesRefreshAction(
    private val activity: RepliesListActivity
) : ResultFunction<Unit> {
    override fun invoke() {
        if ((activity.binding as LottieListBinding).swipeRefresh.isRefreshing) {
            return
        }
        if (activity.hasMore) {
            activity.loadReplies(false)
        }
    }

}
