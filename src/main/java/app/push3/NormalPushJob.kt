package app.push3

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Normal news push launched by PushReminderCheck once the other push intervals have passed: as in
 * unlockPush, the news is fetched when the normal push interval allows it, and otherwise only the
 * long-interval check runs.
 */
class NormalPushJob(
    private val task: PushNotifyTask,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val newsRepository = task.newsRepository
        if (newsRepository.canShowNormalPush()) {
            // If no news is returned, ResumePushCallback clears pushInProgress.
            newsRepository.getNormalPushNews(ResumePushCallback(task = task))
        } else {
            newsRepository.canShowNormalPushLongInterval()
        }
    }
}
