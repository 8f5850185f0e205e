/*
 * Shows a country picker: the header shows the current country's flag, name and area name, and
 * four item views show the other candidate countries. createViewBinding builds the screen's
 * binding by hand, and init and bindEvents read it back as CountrySelectBinding to fill the views
 * and attach listeners. bindEvents feeds the view model's LiveData into a CountryObserver and
 * gives the location text, the four items and the back button their click handlers. clearCaches, a
 * suspend function, empties the repository cache and zeroes three stored refresh values.
 */
package com.telrenia.android.localnews.ui.settings

import app.country.CountryAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import area.AreaManager
import base.BaseActivity
import countryselect.CountrySlotListener as SelectLocalRegionListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV
import listener.ActivityClickListener as BackClickListener
import countryselect.CountryViewModel
import databinding.CountryListBinding
import databinding.CountrySelectBinding
import countryselect.CountrySlotListener as SelectRegionListener
import countryselect.CountrySlotListener as SelectCategoryListener
import countryselect.CountrySlotListener as SelectLanguageListener
import countryselect.CountrySlotListener as SelectMediaListener
import observers.CountryObserver
import app.news.db.DbNewsRepository as LocalRepository
import utils.CountryUtils

class CountrySelectActivity : BaseActivity() {

    /**
     * Built when the activity object is constructed, from the database instance for the
     * application context rather than the activity.
     */
    private val newsRepository = LocalRepository(NewsDb.getInstance(NewsApplication.getAppContext()))

    private val countryViewModel: CountryViewModel by viewModels()

    /**
     * Mutable because init removes the current country from it; the order that remains decides
     * which item shows which code.
     */
    private val countries: ArrayList<String> = arrayListOf("CA", "GB", "US", "BR", "JP")

    var countryAdapter: CountryAdapter? = null

    /**
     * Empty until init stores the current country code in it.
     */
    var selectedCountry = ""

    // The country shown in slot 0 to 3 (after init), null for any other index
    fun slotCountry(slot: Int): String? = countries.getOrNull(slot)

    override fun init() {
        setTitle(getString(R.string.App_ChangeYourArea))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        selectedCountry = CountryUtils.getCurrentCountryCode()
        getViewBinding<CountrySelectBinding>().clLocation.tvLocation.isSelected = true
        getViewBinding<CountrySelectBinding>().clLocation.ivFlag.setImageResource(
            CountryUtils.getFlagResId(selectedCountry)
        )
        getViewBinding<CountrySelectBinding>().clLocation.tvCountry.text =
            CountryUtils.getCurrentCountryName(this)
        getViewBinding<CountrySelectBinding>().clLocation.tvArea.text =
            AreaManager.instance.getAreaName()

        // For current code "US" the list becomes CA, GB, BR, JP and fills items 1 to 4; for a code
        // not in the list, such as "DE", nothing is removed and "JP" at index 4 gets no item.
        countries.remove(selectedCountry)
        // The when has no else branch, so any index above 3 is skipped.
        countries.forEachIndexed { index, s ->
            when (index) {
                DEFAULT_INDEX -> {
                    getViewBinding<CountrySelectBinding>().clLocation.clCountry1.setCountry(
                        CountryUtils.getFlagResId(s), CountryUtils.getCountryName(this, s)
                    )
                }
                DEFAULT_INDEX + 1 -> {
                    getViewBinding<CountrySelectBinding>().clLocation.clCountry2.setCountry(
                        CountryUtils.getFlagResId(s), CountryUtils.getCountryName(this, s)
                    )
                }
                DEFAULT_INDEX + 2 -> {
                    getViewBinding<CountrySelectBinding>().clLocation.clCountry3.setCountry(
                        CountryUtils.getFlagResId(s), CountryUtils.getCountryName(this, s)
                    )
                }
                DEFAULT_INDEX + 3 -> {
                    getViewBinding<CountrySelectBinding>().clLocation.clCountry4.setCountry(
                        CountryUtils.getFlagResId(s), CountryUtils.getCountryName(this, s)
                    )
                }
            }
        }
    }

    // Clears the local cache and resets the stored media/category refresh state
    suspend fun clearCaches() {
        // Runs first; if it throws, none of the three stored values below is reset.
        newsRepository.clearCache()

        // Each write has its own try, so a failure on one key still lets the later keys be reset.
        try {
            MMKV.defaultMMKV().encode("media_req_sequence", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            MMKV.defaultMMKV().encode("key_media_fresh_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            MMKV.defaultMMKV().encode("key_category_last_update_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createViewBinding(parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_country_select, parent, false)
        // Holds the ID to report: it moves to back_layout only once full_expand has been found.
        var missingId = R.id.full_expand
        val locationView = ViewBindings.findChildViewById<View>(view, R.id.full_expand)
        if (locationView != null) {
            val locationBinding = CountryListBinding.bind(locationView)
            val backLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.back_layout)
            if (backLayout != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here with ClassCastException.
                return CountrySelectBinding(view as ConstraintLayout, locationBinding, backLayout)
            }
            missingId = R.id.back_layout
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindEvents() {
        // Passing the activity as lifecycle owner ties the observation to this screen's lifecycle.
        countryViewModel.countryLiveData.observe(this, CountryObserver(this, 4))

        val binding = getViewBinding<CountrySelectBinding>()
        val location = binding.clLocation

        // All five handlers are the same CountrySlotListener class under different import names;
        // the location text and the first item both get 1, and the other items get 2 to 4.
        location.tvLocation
            .setOnClickListener(SelectRegionListener(location, this, 1))

        location.clCountry1
            .setOnClickListener(SelectLocalRegionListener(location, this, 1))

        location.clCountry2
            .setOnClickListener(SelectLanguageListener(location, this, 2))

        location.clCountry3
            .setOnClickListener(SelectCategoryListener(location, this, 3))

        location.clCountry4
            .setOnClickListener(SelectMediaListener(location, this, 4))

        binding.ivBack.setOnClickListener(BackClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
