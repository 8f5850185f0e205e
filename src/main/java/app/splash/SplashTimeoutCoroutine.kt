/*
 * After nine seconds, posts true to the loading state.
 */
package app.splash

import kotlinx.coroutines.delay

class SplashTimeoutCoroutine(private val viewModel: SplashViewModel) {
    suspend fun load() {
        delay(9000L)
        this.viewModel.loadingState.postValue(true)
    }
}
