/*
 * Wraps each stored news entry from the view model's repository in a CommonNewsItem, sets that
 * list on the given NewsLiveData, sets localNewsLoaded and posts the same object through
 * loadWeather.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class LocalNewsFallbackCoroutine(

    private val viewModel: NewsViewModel,

    private val liveData: NewsLiveData

) {

    suspend fun invoke() {

        val localNews =
            viewModel.repository
                .getLocalNews()
                .map {

                    NewsModel.CommonNewsItem(it)

                }

        // An empty result still replaces news, while loadKey and noNetWork stay unchanged.
        liveData.news =
            localNews

        viewModel.localNewsLoaded = true

        viewModel.loadWeather.postValue(
            liveData
        )

    }

}
