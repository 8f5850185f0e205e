/*
 * Applies a unit change to the weather screen: shows WeatherConst.unit in the unit label, then
 * asks the activity's weather view model to refresh.
 */
package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.weather.data.WeatherConst
import ui.binding.WeatherActivityBinding

class WeatherUnitUpdater(private val activity: WeatherDetailActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        (activity.binding as WeatherActivityBinding).tvUnit.text = WeatherConst.unit
        activity.weatherViewModel.refresh()
    }
}
