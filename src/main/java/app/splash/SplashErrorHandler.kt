/*
 * On a request error, posts true to the loading state and runs NewsMediaRequestTask.
 */
package app.splash

import app.news.media.NewsMediaRequestTask

class SplashErrorHandler(private val viewModel: SplashViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.loadingState.postValue(true)
        NewsMediaRequestTask.run()
    }
}
