/*
 * Shows a sliding weather popup card filled from stored weather data, with a layout chosen by an
 * integer style read from the launch intent. initViews stores the style, and setEntryAction then
 * does the rest of the work. It records push id 10005, sizes the card, wires the swipe and tap
 * handlers, and reads weather on an IO coroutine before switching to the main thread to fill the
 * views. Style 3 shows a one-line extreme-weather view, style 2 shows coming days, and any other
 * style shows coming hours. Only styles other than 3 make the card opaque and call the entry
 * callback h, and only after the card is filled.
 */
package com.telrenia.android.localnews.ui.push

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.location2.CityLocator
import app.news.util.dpToPx
import app.popup.ClickDispatcher
import app.popup.SlidePopupActivity
import app.prefs.MmkvWeatherRepository
import app.push.weather.PushPresentWeather
import app.util.DeviceUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherPushActivity : SlidePopupActivity() {

    companion object {
        /**
         * Index handed to the ClickDispatcher on the close icon.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Branch selector read in setEntryAction: 3 picks the extreme view, 2 the daily forecast, and
     * anything else the hourly forecast; it also picks the tap target code, 5 for style 1 and 6
     * otherwise.
     */
    private var style = 1

    override fun getLayoutId(): Int = R.layout.activity_weather_push

    override fun initViews() {
        // A missing extra leaves style at 1, which gives the hourly layout and tap code 5.
        style = intent.getIntExtra("intent_key_style", 1)
    }

    /**
     * h is the entry callback; it runs on the main thread once the card content is set, and only
     * in the two forecast branches.
     */
    override fun setEntryAction(h: () -> Unit) {
        try {
            // An exception here is only printed, so the popup still goes on to build its card.
            MMKV.l().o("intent_key_ac_push_id", 10005)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //加到push缓存
        PushPresentWeather.cache[10005] = "Activity"
        val widget = findViewById<CustomCardView>(R.id.main_widget)
        // card is assigned even when main_widget is not found, in which case it becomes null and
        // none of the setup below runs.
        card = widget
        widget?.let { cardView ->
            val params = cardView.layoutParams
            // The width is the screen width less 18dp in pixels; for example, a 1080 px screen at
            // 3 px per dp gives 1080 - 54 = 1026 px.
            params.width =
                DeviceUtils.getScreenWidth() - 18f.dpToPx().toInt()
            // The params are assigned back so that the changed width is applied to the view.
            cardView.layoutParams = params
            // A swipe dismisses the popup with a slide in its direction x; a tap opens MainActivity.
            // Both first cancel notification 10005, the same id stored and cached above.
            cardView.setOnTouchCall { isSwipe, x ->
                if (isSwipe) {
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                        .cancel(10005)
                    dismissWithSlide(x)
                } else {
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                        .cancel(10005)
                    // Style 1 opens MainActivity with 5 and every other style with 6; the popup
                    // itself is not finished here.
                    startActivity(MainActivity.newFromNotificationIntent(if (style == 1) 5 else 6, null, 0))
                }
            }

            findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener(ClickDispatcher(this, DEFAULT_INDEX))

            // Stored weather is read on the IO dispatcher, and every view change below is wrapped
            // in withContext(Dispatchers.Main).
            lifecycleScope.launch(Dispatchers.IO) {
                val currentWeather = MmkvWeatherRepository.getCurrentWeather()
                // With no stored current weather the popup closes without showing anything, and
                // h() is never called.
                if (currentWeather?.weather == null) {
                    finish()
                    return@launch
                }
                // Style 3 only shows the extreme weather view
                if (style == 3) {
                    // The city name is read before switching threads and is then formatted with
                    // the main description into weather_small_desc.
                    val currentCity = CityLocator.cityName
                    withContext(Dispatchers.Main) {
                        // The regular card background is hidden so that only view_extreme is
                        // visible.
                        findViewById<View>(R.id.bg_rl).visibility = View.GONE
                        findViewById<View>(R.id.view_extreme).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_small_desc).text =
                            getString(R.string.weather_small_desc,
                                currentWeather.weather?.getMainDesc(this@WeatherPushActivity),
                                currentCity)
                    }
                    // The extreme-weather path returns here without setting card alpha or calling
                    // h().
                    return@launch
                }
                // Both lists are read before the style branch, although each branch uses only one
                // of them.
                val nextWeather: List<WeatherInfo> = MmkvWeatherRepository.getNextWeather()
                val info24H = MmkvWeatherRepository.getTodayWeather()
                withContext(Dispatchers.Main) {
                    findViewById<TextView>(R.id.tv_push_location).text =
                        CityLocator.cityName
                    findViewById<TextView>(R.id.tv_push_time).text = currentWeather.currentTime
                    // The condition and the temperature range fall back to an empty string when
                    // their source is null, while tempDes below is assigned as it is.
                    findViewById<TextView>(R.id.tv_push_condition).text =
                        currentWeather.weather?.getMainDesc(this@WeatherPushActivity) ?: ""
                    findViewById<TextView>(R.id.tv_temperature).text =
                        currentWeather.main?.rangTempDes ?: ""
                    findViewById<TextView>(R.id.tv_current_temperature).text =
                        currentWeather.main?.tempDes
                    findViewById<ImageView>(R.id.iv_weather_icon)
                        .setImageResource(currentWeather.resId)
                    // The warning icon appears only when isAbnormalWeather reports true.
                    findViewById<View>(R.id.iv_warn).visibility =
                        if (currentWeather.isAbnormalWeather()) View.VISIBLE else View.GONE
                    // The unit label comes from WeatherConst rather than from the current weather
                    // record.
                    findViewById<TextView>(R.id.tv_temperature_unit).text = WeatherConst.unit
                }
                // Style 2 shows the next days, the other styles the coming hours
                if (style == 2) {
                    withContext(Dispatchers.Main) {
                        // With fewer than four days the whole forecast row is hidden. With four or
                        // more, every index check below holds, so all four slots are filled and
                        // any extra days are ignored; for example, 5 days show days 0 to 3.
                        if (nextWeather.size < 4) {
                            findViewById<View>(R.id.lly_next).visibility = View.GONE
                        } else {
                            if (nextWeather.isNotEmpty()) {
                                // lly_next is made visible only on this path, so it stays hidden
                                // whenever fewer than four days exist.
                                findViewById<View>(R.id.lly_next).visibility = View.VISIBLE
                                nextWeather[0].also { info ->
                                    findViewById<TextView>(R.id.forecast_day1).text =
                                        getString(info.showWeekDayResId)
                                    findViewById<ImageView>(R.id.forecast_icon1).setImageResource(
                                        info.resId)
                                    findViewById<TextView>(R.id.forecast_temperature1).text =
                                        info.tempStr
                                }
                            }
                            if (nextWeather.size > 1) {
                                nextWeather[1].also { info ->
                                    findViewById<TextView>(R.id.forecast_day2).text =
                                        getString(info.showWeekDayResId)
                                    findViewById<ImageView>(R.id.forecast_icon2).setImageResource(
                                        info.resId)
                                    findViewById<TextView>(R.id.forecast_temperature2).text =
                                        info.tempStr
                                }
                            }
                            if (nextWeather.size > 2) {
                                nextWeather[2].also { info ->
                                    findViewById<TextView>(R.id.forecast_day3).text =
                                        getString(info.showWeekDayResId)
                                    findViewById<ImageView>(R.id.forecast_icon3).setImageResource(
                                        info.resId)
                                    findViewById<TextView>(R.id.forecast_temperature3).text =
                                        info.tempStr
                                }
                            }
                            if (nextWeather.size > 3) {
                                nextWeather[3].also { info ->
                                    findViewById<TextView>(R.id.forecast_day4).text =
                                        getString(info.showWeekDayResId)
                                    findViewById<ImageView>(R.id.forecast_icon4).setImageResource(
                                        info.resId)
                                    findViewById<TextView>(R.id.forecast_temperature4).text =
                                        info.tempStr
                                }
                            }
                        }
                        // The card becomes opaque and h runs whether or not the forecast row was
                        // shown.
                        cardView.alpha = 1f
                        h()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // If info24H is null the whole block is skipped, but the alpha and h calls
                        // below still run.
                        info24H?.let {
                            if (it.size < 4) {
                                // For the hourly layout, short data does not hide lly_next;
                                // instead it is shrunk to 110dp and view_bottom is hidden. For
                                // example, 3 hours give a 110dp row with no slots filled.
                                findViewById<RelativeLayout>(R.id.lly_next).layoutParams.height =
                                    110.dpToPx().toInt()
                                findViewById<View>(R.id.view_bottom).visibility = View.GONE
                            } else {
                                if (it.isNotEmpty()) {
                                    // view_bottom is shown only when at least four hours exist,
                                    // and as in the daily branch all four slots are then filled.
                                    findViewById<View>(R.id.view_bottom).visibility = View.VISIBLE
                                    it[0].also { info ->
                                        findViewById<TextView>(R.id.forecast_day1).text =
                                            info.hourForPush
                                        findViewById<ImageView>(R.id.forecast_icon1).setImageResource(
                                            info.resId)
                                        findViewById<TextView>(R.id.forecast_temperature1).text =
                                            info.tempStr
                                    }
                                }
                                if (it.size > 1) {
                                    it[1].also { info ->
                                        findViewById<TextView>(R.id.forecast_day2).text =
                                            info.hourForPush
                                        findViewById<ImageView>(R.id.forecast_icon2).setImageResource(
                                            info.resId)
                                        findViewById<TextView>(R.id.forecast_temperature2).text =
                                            info.tempStr
                                    }
                                }
                                if (it.size > 2) {
                                    it[2].also { info ->
                                        findViewById<TextView>(R.id.forecast_day3).text =
                                            info.hourForPush
                                        findViewById<ImageView>(R.id.forecast_icon3).setImageResource(
                                            info.resId)
                                        findViewById<TextView>(R.id.forecast_temperature3).text =
                                            info.tempStr
                                    }
                                }
                                if (it.size > 3) {
                                    it[3].also { info ->
                                        findViewById<TextView>(R.id.forecast_day4).text =
                                            info.hourForPush
                                        findViewById<ImageView>(R.id.forecast_icon4).setImageResource(
                                            info.resId)
                                        findViewById<TextView>(R.id.forecast_temperature4).text =
                                            info.tempStr
                                    }
                                }
                            }
                        }

                        // This mirrors the daily branch: the card becomes opaque and h runs on the
                        // main thread after the hourly data is applied.
                        cardView.alpha = 1f
                        h()
                    }
                }
            }
        }

    }
}
