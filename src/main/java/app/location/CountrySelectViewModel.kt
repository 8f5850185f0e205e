/*
 * Holds the Boolean outcome of a city update for observers.
 */
package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CountrySelectViewModel: ViewModel() {
    val cityList = MutableLiveData<Boolean>()
}
