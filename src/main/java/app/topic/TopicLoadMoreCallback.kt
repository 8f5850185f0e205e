package app.topic

import com.telrenia.android.localnews.ui.topic.TopicActivity

/**
 * Load-more action of the topic list: asks for the page after the one last shown.
 */
class TopicLoadMoreCallback(private val activity: TopicActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.getTopicNewsList(activity.pageNumber + 1)
    }
}
