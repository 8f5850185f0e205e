/*
 * Drives the For You topic carousel by posting a TopicRunEvent every 3900 ms from a suspending
 * loop. The loop ends on its own once the view model has no topic news, and otherwise runs until
 * its coroutine is cancelled.
 */
package app.news.home

import com.telrenia.android.localnews.core.eventbus.TopicRunEvent
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import kotlinx.coroutines.delay

class ForyouTopicRunTask(
    private val fragment: ForYouFragment
) {
    suspend fun run() {
        delay(3900)
        // Posts a topic run event periodically while there are topics to show
        while (true) {
            if (fragment.viewModel.topicNewsList.isEmpty()) {
                return
            }
            // Posts only while the fragment is resumed and its resumed flag is false; otherwise
            // this tick is skipped but the loop keeps waiting.
            val isStop = !fragment.isResumed || fragment.resumed
            if (!isStop) {
                EventBusHolder.get()
                    ?.post(TopicRunEvent::class.java.name, TopicRunEvent(0))

            }
            delay(3900)

        }


    }
}
