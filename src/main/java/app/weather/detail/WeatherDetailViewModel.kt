package app.weather.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.db.DbNewsRepository
import app.prefs.MmkvWeatherRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weather detail screen's data: the current weather, today's hourly points, the coming days,
 * and a recommended news item to offer in a popup (posted by PopupRecommendNewsFetcher).
 */
class WeatherDetailViewModel : ViewModel() {
    val repository = DbNewsRepository(
        NewsDb.getInstance(
            NewsApplication.appHelper.getContext()
        )
    )

    val weatherLiveData = MutableLiveData<WeatherInfo>()

    /** Today's hourly points, for the hour chart. */
    val forecastLiveData = MutableLiveData<List<WeatherInfo>>()

    /** The coming days, for the daily chart. */
    val detailLiveData = MutableLiveData<List<WeatherInfo>>()

    val tipLiveData: LiveData<News> = MutableLiveData()

    /** Reads the weather for the current city (cached or fetched) off the main thread. */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a current weather the header keeps what it shows.
            MmkvWeatherRepository.getCurrentWeather()?.let { weatherLiveData.postValue(it) }
            forecastLiveData.postValue(MmkvWeatherRepository.getTodayWeather())
            detailLiveData.postValue(MmkvWeatherRepository.getNextWeather())
        }
    }
}
