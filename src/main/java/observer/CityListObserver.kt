package observer

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.location.LocationResultsEmitter
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity
import kotlinx.coroutines.launch

/**
 * Hands each city list posted by LocationViewModel to LocationActivity's city adapter; the submit
 * runs in the activity's lifecycleScope.
 */
class CityListObserver(private val activity: LocationActivity) : Observer<ArrayList<City>> {

    override fun onChanged(value: ArrayList<City>) {
        activity.lifecycleScope.launch {
            LocationResultsEmitter(activity, value).emit()
        }
    }
}
