/*
 * Reads a cached weather alert and shows or hides the detail screen's alert banner to match.
 * loadAlert reads the repository on the caller's dispatcher and does all view work on the main
 * thread, so it must be called from a coroutine.
 */
package app.weather.detail

import android.view.View
import android.widget.TextView
import com.telrenia.android.localnews.R
import app.prefs.MmkvWeatherRepository
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertWeatherCoroutine(
    private val activity: WeatherDetailActivity
) {
    suspend fun loadAlert() {
        val alert = MmkvWeatherRepository.getWeatherAlert(3600000L)
        
        withContext(Dispatchers.Main) {
            // A null alert hides the banner, so text from an earlier load is not left on screen.
            if (alert == null) {
                activity.binding.weatherAlert.visibility = View.GONE
            } else {
                activity.binding.weatherAlert.visibility = View.VISIBLE
                // The alert text sits inside the alert banner; the binding keeps only the banner.
                val alertText = activity.binding.weatherAlert.findViewById<TextView>(R.id.alert_text)
                alertText.text = alert.desc
                // A TextView must be selected for a marquee ellipsize to scroll, if the layout
                // sets one.
                alertText.isSelected = true
            }
        }
    }
}
