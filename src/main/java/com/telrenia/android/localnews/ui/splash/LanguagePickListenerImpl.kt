/*
 * Handles a language choice made in the language popup on the country guide screen. It shows the
 * chosen language, then logs edit events tagged with whether the screen was reached from the
 * guide. It then refreshes the country list. When v_2.k() returns null, the whole
 * language-to-countries map goes to the activity. Otherwise the adapter is narrowed to the chosen
 * language's countries with one of them preselected, falling back to the whole map when that
 * language has no entry.
 */
package com.telrenia.android.localnews.ui.splash

import app.location3.LocationHelper
import app.newscomment.LanguagePopup
import app.news.util.Analytics
import com.android.billingclient.api.v_2
import databinding.NewGuideCountryBinding

class LanguagePickListenerImpl(val activity: NewGuideCountryActivity) : LanguagePopup.LanguageSelectListener{
    override fun onLanguageSelected(language: String) {
        (activity.binding as NewGuideCountryBinding).languageText.text = language

        if (activity.fromGuide) {
            Analytics.logEvent("Sum_Edit_Language", "From", "NewGuide")
        } else {
            Analytics.logEvent("Sum_Edit_Language", "From", "Location")
        }

        if (activity.fromGuide) {
            Analytics.logEvent("Sum_Edit_Region", "From", "NewGuide")
        } else {
            Analytics.logEvent("Sum_Edit_Region", "From", "Location")
        }

        // check selected language.
        val countriesByLanguageMap =
            LocationHelper.getCountriesByLanguage(activity)
        if (v_2.k() == null) {
            activity.updateCountryList(countriesByLanguageMap)
        } else {
            // selectedCountry starts as US and keeps that value only when no key of the map
            // matches the chosen language's code.
            v_2.k()?.let { user ->
                activity.selectedCountry = "US"
                // if user`s selected language in countryList
                val currentSelectedLang = (activity.binding as NewGuideCountryBinding).languageText.text.toString().trim()
                val isContain = activity.run {
                    var isContain = false
                    // The shown text is turned back into a language code because the map is keyed
                    // by code; a matching key sets isContain and replaces the adapter's countries
                    // with that key's list.
                    LocationHelper.toLanguageCode(
                        this,
                        currentSelectedLang.toString()
                    ).let {
                        countriesByLanguageMap.forEach { (langCode, countryies) ->
                            if (langCode == it) {
                                isContain = true

                                // update `selectedCountry`, prevent always `US`
                                val findCountryByIso = countryies.filter {
                                    it.iso == user.lastCountry
                                }

                                // Prefers the country whose iso equals lastCountry, otherwise the
                                // first in the list; for a list US, CA, lastCountry CA selects CA
                                // and lastCountry FR selects US.
                                val selectedCountryIso = if (findCountryByIso.isNotEmpty()) {
                                    findCountryByIso[0].iso
                                } else {
                                    countryies[0].iso
                                }

                                activity.selectedCountry = selectedCountryIso
                                activity.countryAdapter?.updateCountries(
                                    countryies,
                                    selectedCountryIso
                                )
                            }
                        }
                    }

                    isContain
                }
                // language not in `countriesByLanguageMap`: show the full list
                if (!isContain) {
                    activity.updateCountryList(countriesByLanguageMap)
                }
            }
        }
    }

}
