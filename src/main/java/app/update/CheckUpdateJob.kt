package app.update

import kotlinx.coroutines.CoroutineScope

/**
 * Block that runs CheckUpdateCoroutine.checkUpdate, for launching from Java.
 */
class CheckUpdateJob : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CheckUpdateCoroutine.checkUpdate()
    }
}
