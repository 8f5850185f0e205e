/*
 * Replaces the view model's city list with LocationHelper's default cities.
 */
package app.location

import app.location3.LocationHelper

class RequestPopularCityList(private val viewModel: LocationViewModel) {

  operator fun invoke() {
    viewModel.cityList.value = LocationHelper.getDefaultCities()
  }
}
