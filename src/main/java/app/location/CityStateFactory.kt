package app.location

/**
 * Each call builds a new CitySearchPagingSource bound to the same fixed cityName.
 */
class CityStateFactory(private val cityName: String) : () -> LocationViewModel.CitySearchPagingSource {

    override fun invoke(): LocationViewModel.CitySearchPagingSource {
        return LocationViewModel.CitySearchPagingSource(cityName)
    }
}
