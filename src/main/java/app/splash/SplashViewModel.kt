/*
 * Holds the splash screen's observable state: a loading flag, weather data, elapsed progress in
 * milliseconds as posted by the ad check loop, and whether any ad is ready. combinedState is built
 * from loadingState, progress and adLoaded for a single observer.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo

class SplashViewModel : ViewModel() {

    companion object {
        const val defaultValue: Int = 0
    }
    val loadingState = MutableLiveData<Boolean>()
    val weatherInfo = MutableLiveData<WeatherInfo>()
    val progress = MutableLiveData<Int>()
    val adLoaded = MutableLiveData<Boolean>()
    val combinedState = TripleMediatorLiveData(loadingState, progress, adLoaded)

}
