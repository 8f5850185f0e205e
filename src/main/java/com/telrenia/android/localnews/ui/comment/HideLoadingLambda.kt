package com.telrenia.android.localnews.ui.comment

class HideLoadingLambda(
    private val activity: CommentListActivity
) : () -> Unit {
    override fun invoke() {
        // Load the next page only while no refresh is running
        if (!activity.binding.refreshLayout.isRefreshing) {
            // Paging stops once the last page has loaded.
            if (activity.hasMorePages) {
                activity.loadComments(false)
            }
        }
    }
}
