/*
 * Reads the current weather from MmkvWeatherRepository on the IO dispatcher and posts it to
 * weatherInfo.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.MmkvWeatherRepository

class WeatherLoader(private val viewModel: SplashViewModel) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            // postValue is used because this runs off the main thread.
            viewModel.weatherInfo.postValue(MmkvWeatherRepository.getCurrentWeather())
        }
    }
}
