/*
 * Handles a selection callback. Items that are not a CountryBean are ignored. For a CountryBean
 * whose ISO code differs from the current one, it logs a Sum_Edit_Region event tagged NewGuide or
 * Location by fromGuide.
 */
package app.splash

import android.view.View
import app.news.util.Analytics
import com.telrenia.android.localnews.model.CountryBean
import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity

class CountryChangeHandler(val thisRef: NewGuideCountryActivity) : Function2<View, Any, Unit> {
    override fun invoke(view: View, item: Any) {
        when (item) {
            is CountryBean -> {
                if (thisRef.selectedCountry != item.iso) {
                    if (thisRef.fromGuide) {
                        Analytics.logEvent("Sum_Edit_Region", "From", "NewGuide")
                    } else {
                        Analytics.logEvent("Sum_Edit_Region", "From", "Location")
                    }
                }
                // This assignment runs even when the code is unchanged, so reselecting a country
                // only skips the event.
                thisRef.selectedCountry = item.iso
            }
        }
    }
}
