package countryselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.locale.LocaleHelper
import app.location2.CityLocator
import app.location3.LocationHelper
import com.telrenia.android.localnews.ui.settings.CountrySelectActivity
import kotlinx.coroutines.launch

/**
 * The country picked on CountrySelectActivity. countryLiveData gets the code once the change is
 * applied.
 */
class CountryViewModel : ViewModel() {

    val countryLiveData = MutableLiveData<String>()

    /**
     * Applies the pick as the guide does (loadNewGuideCountry): stored news and refresh markers are
     * cleared, the country's language is set, the country and its default city are saved.
     */
    fun changeCountry(activity: CountrySelectActivity, iso: String) {
        viewModelScope.launch {
            activity.clearCaches()
            LocaleHelper.setLanguage(activity, LocationHelper.getLanguageForCountry(iso))
            LocationHelper.saveSelectedCountry(iso)
            CityLocator.applyCity(LocationHelper.getCurrentCity(), true, false)
            countryLiveData.value = iso
        }
    }
}
