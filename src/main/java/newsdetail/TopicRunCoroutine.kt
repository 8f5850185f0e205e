/*
 * Posts a TopicRunEvent with value 1 every 3900 ms while the fragment stays resumed, starting
 * after an initial 3900 ms wait.
 */
package newsdetail

import com.telrenia.android.localnews.core.eventbus.TopicRunEvent
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.EventBus

/**
 * 页面可见时每隔 3900ms 发送一次 TopicRunEvent
 */
suspend fun topicRunCoroutine(fragment: BaseNewsDetailFragment<*>) {
    kotlinx.coroutines.delay(3900)
    // The loop continues while topicRunEnabled is true or null. It stops when the flag is false or
    // when the fragment is found not resumed.
    while (fragment.topicRunEnabled != false) {
        if (fragment.isResumed) {
            fragment.isResumed
            val event = TopicRunEvent(1)
            (EventBusHolder.get() as EventBus?)?.post(TopicRunEvent::class.java.name, event)
        }
        if (!fragment.isResumed) {
            fragment.isResumed
            return
        }
        kotlinx.coroutines.delay(3900)
    }
}
