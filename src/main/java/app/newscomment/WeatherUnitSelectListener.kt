/*
 * Handles choices in the weather unit menu. Index 0 selects Fahrenheit and index 1 Centigrade;
 * each logs its own click event, switches WeatherConst to that unit and then passes the same index
 * to the callback.
 */
package app.newscomment

import app.analytics2.AnalyticsManager
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.weather.data.WeatherConst

class WeatherUnitSelectListener(
    private val activity: AppCompatActivity,
    private val callback: (Int) -> Unit
) : ToolbarPopup.ToolbarItemListener {

    /**
     * Any other index, or a finishing activity, does nothing. The unit is changed before the
     * callback is invoked, so the caller runs after the switch.
     */
    override fun onItemSelected(selectedIndex: Int) {
        if (activity.isFinishing) return
        if (activity == null) return
        when (selectedIndex) {
            0 -> {
                // The event name goes to AnalyticsManager and is also passed, with the application
                // helper, to a second call.
                val event = "Weather_Setting_Fahrenheit_Click"
                if (!TextUtils.isEmpty(event)) {
                    AnalyticsManager.instance.submitRawEvent(event, null)
                    val appHelper = NewsApplication
                    appHelper.getApplication()
                    if (!TextUtils.isEmpty(event)) {
                        android.support.v4.media.a_2.c(appHelper, event, null)
                    }
                }
                WeatherConst.changeUnit(0)
                callback.invoke(0)
            }
            1 -> {
                val event = "Weather_Setting_Centigrade_Click"
                if (!TextUtils.isEmpty(event)) {
                    AnalyticsManager.instance.submitRawEvent(event, null)
                    val appHelper = NewsApplication
                    appHelper.getApplication()
                    if (!TextUtils.isEmpty(event)) {
                        android.support.v4.media.a_2.c(appHelper, event, null)
                    }
                }
                WeatherConst.changeUnit(1)
                callback.invoke(1)
            }
        }
    }
}
