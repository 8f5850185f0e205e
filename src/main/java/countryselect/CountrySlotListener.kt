package countryselect

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telrenia.android.localnews.ui.settings.CountrySelectActivity
import databinding.CountryListBinding

/**
 * A tap on a row of CountrySelectActivity's country list: a slot makes its country the user's
 * country through CountryViewModel; the current country's row changes nothing. The screen names
 * this listener once per row and passes a kind that does not tell the rows apart, so the tapped
 * view picks the slot.
 */
class CountrySlotListener(
    private val location: CountryListBinding,
    private val activity: CountrySelectActivity,
    kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val slots = listOf(location.clCountry1, location.clCountry2, location.clCountry3, location.clCountry4)
        val iso = activity.slotCountry(slots.indexOf(view)) ?: return
        // A second tap while the change runs does nothing
        if (iso == activity.selectedCountry) return
        activity.selectedCountry = iso
        ViewModelProvider(activity)[CountryViewModel::class.java].changeCountry(activity, iso)
    }
}
