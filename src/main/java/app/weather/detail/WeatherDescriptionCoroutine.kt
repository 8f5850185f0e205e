/*
 * Sets the detail screen's background from the weather description, passing the description and
 * the night flag from isNightBackgroundFromNet to loadBackground; nothing happens when weather or
 * its description is null.
 */
package app.weather.detail

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo

class WeatherDescriptionCoroutine(
    private val info: WeatherInfo,
    private val activity: WeatherDetailActivity
) {
    suspend fun loadDescription() {
        info.weather?.description?.let { description ->
            info.isNightBackgroundFromNet().let { isNight ->
                activity.loadBackground(activity, description, isNight)
            }
            
        }
    }
}
