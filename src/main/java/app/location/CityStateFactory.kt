package app.location

/**
 * Each call builds a new SearchCityPagingSource bound to the same fixed cityName.
 */
class CityStateFactory(private val cityName: String) : () -> LocationViewModel.SearchCityPagingSource {

    override fun invoke(): LocationViewModel.SearchCityPagingSource {
        return LocationViewModel.SearchCityPagingSource(cityName)
    }
}
