/*
 * Callback taking a flow collector and an optional throwable; it ignores both, posts true to the
 * loading state and runs NewsMediaRequestTask.
 */
package app.splash

import app.news.media.NewsMediaRequestTask
import kotlinx.coroutines.flow.FlowCollector

internal class LoginErrorHandler(private val viewModel: SplashViewModel) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        SplashViewModel.defaultValue
        viewModel.loadingState.postValue(true)
        NewsMediaRequestTask.run()
    }
}
