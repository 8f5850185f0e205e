/*
 * Wraps stored repository news in CommonNewsItem objects, sets loadKey to 2 and fills noNetWork
 * and news on the given NewsLiveData, then sets localNewsLoaded and posts the object through
 * loadWeather.
 */
package ui.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class LocalNewsUpdateCoroutine(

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

        liveData.loadKey = 2

        // Zero stored entries give noNetWork = true and an empty news list, and any stored entry
        // gives false.
        liveData.noNetWork =
            localNews.isEmpty()

        liveData.news =
            localNews

        viewModel.localNewsLoaded = true

        viewModel.loadWeather.postValue(
            liveData
        )

    }

}
