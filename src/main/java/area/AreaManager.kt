package area

import app.location2.CityLocator

/**
 * The user's area as CountrySelectActivity shows it: the stored city and state (CityLocator), or
 * the selected country's default city when none is stored.
 */
class AreaManager {

    fun getAreaName(): String = CityLocator.cityAndState

    companion object {
        val instance = AreaManager()
    }
}
