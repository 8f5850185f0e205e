/*
 * Lets the user pick a city from a default list or from a keyword search. The RecyclerView
 * switches between two CityAdapter instances as the search text goes from empty to non-empty and
 * back. init reads the caller, wires the event-bus observers and starts the popular-city request.
 * afterViewBound sets up the views, so the LiveData observer can send each list to whichever
 * adapter is attached at that moment. Selecting a city saves it through CityLocator, updates the
 * stored country code when it differs, and closes the screen. The countryCode field is shared with
 * the LocationEvent handler, which reloads the popular list when the country changes.
 */
package com.telrenia.android.localnews.ui.settings

import app.newsfeed2.CityAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import ui.base.NewsBaseActivity
import ui.binding.SearchListBinding
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import app.dialog.LocationPickerDialog
import kotlinx.coroutines.Dispatchers
import app.location.CitySearchBackListener
import app.location.CitySearchKeyListener
import app.location.CitySearchLongClickListener
import app.location.LocationViewModel
import app.location.RequestPopularCityList
import app.location.SwitchPopularCityList
import app.location2.CityLocator
import app.kotlin.internal.AppUtils
import app.news.util.Analytics
import app.news.util.dpToPx
import app.news.util.showToast
import decoration.SpacingItemDecoration

/**
 * Both adapters report taps back through onCitySelected, since this class is their select
 * listener.
 */
class CitySearchActivity : NewsBaseActivity<ViewBinding>(), CityAdapter.CitySelectListener {
    private lateinit var itemDecoration: SpacingItemDecoration
    /**
     * Shown while the search field is empty; built with no location header.
     */
    val defaultAdapter = CityAdapter(
        hasLocationHeader = false,
        onSelectListener = this,
        hideLocation = false
    )
    /**
     * Holds search results; its keyword is pushed from the text watcher on every non-empty change.
     */
    val searchAdapter = CityAdapter(
        hasLocationHeader = true,
        onSelectListener = this,
        hideLocation = true
    )
    /**
     * Trimmed text from the last non-empty input; it is not reset when the field is cleared.
     */
    var searchKeyword: String = ""

    private var from = FROM_NONE
    /**
     * A failed read, a missing value or an empty string all fall back to "US", so a stored ""
     * gives "US".
     */
    private var countryCode: String = try {
        MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
    } catch (ex: Exception) {
        ex.printStackTrace()
        ""
    }.ifEmpty { "US" }

    val viewModel: LocationViewModel by viewModels()

    override fun shouldShowBackButton() = false

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        SearchListBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        applyStatusBarColor(this, getColor(R.color.t_primary_dark))

        // Stays FROM_NONE when the caller passed no extra.
        from = intent.getIntExtra("INTENT_KEY_FROM", FROM_NONE)

        // Only codes 1 to 3 produce an analytics label; any other value, including 0, logs
        // nothing.
        when (from) {
            1 -> "Home"
            2 -> "Me"
            3 -> "Weather"
            else -> null
        }?.let {
            Analytics.logEvent("PositionChange_Show", "From", it)
        }

        // For any non-zero source, the open event is posted unless needsLocationRefresh and
        // openModifyFromMy are both true; the flag is set true only when the source is 1.
        if (from != FROM_NONE) {
            if (!CityLocator.needsLocationRefresh
                || !CityLocator.openModifyFromMy
            ) {
                CityLocator.setOpenModifyFlag(from == 1)
                val event = LocationModifyOpenEvent(from == 1)
                (EventBusHolder.get() as EventBus?)?.post(
                    LocationModifyOpenEvent::class.java.name,
                    event
                )
            }
        }

        // Each emitted list goes to observer, which chooses the target adapter at emission time.
        viewModel.cityList.observe(
            this,
            ::observer
        )
        // Starts the popular-city load through the request object's invoke call.
        RequestPopularCityList(viewModel)()

        (EventBusHolder.get() as EventBus?)?.observeEvent<LocationChooseEvent>(
            this,
            LocationChooseEvent::class.java.name,
            Dispatchers.Main.immediate
        ) {
            // Shows both candidate cities from the event; the dialog hands the user's choice to
            // SetCityAsLocationAction.
            val dialog = LocationPickerDialog()
            dialog.setCities(it.city1, it.city2)
            dialog.onChooseListener = SetCityAsLocationAction
            dialog.show(supportFragmentManager, null)
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent<LocationEvent>(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate
        ) {
            // A code of 0 counts as success; any other code shows the failure toast and leaves
            // countryCode unchanged.
            var needUpdate = false
            if (it.code == 0) {
                val countryCodeAfter = AppUtils.getString("key_location_country")
                if (countryCode != countryCodeAfter) {
                    needUpdate = true
                    countryCode = countryCodeAfter
                }
            } else {
                showToast(getString(R.string.App_Location_Failed))
            }
            // Item 0 of the default list is rebound with the "location" payload on success and on
            // failure alike.
            defaultAdapter.notifyItemChanged(0, "location")
            if (needUpdate) {
                // Reloads only when the country really changed, for example "US" to "CA"; the same
                // country keeps the current list.
                SwitchPopularCityList(viewModel)()
            }
        }
    }

    /**
     * PagingData.from wraps the static list as a single page; the adapter that is not attached
     * receives nothing.
     */
    private fun observer(cities: List<City>) {
        (binding as SearchListBinding).let {
            if (it.rvCityList.adapter == defaultAdapter) {
                defaultAdapter.submitData(lifecycle, PagingData.from(cities))
            } else {
                searchAdapter.submitData(lifecycle, PagingData.from(cities))
            }
        }
    }

    override fun afterViewBound() {
        (binding as SearchListBinding).let {
            it.backButton.setOnClickListener(CitySearchBackListener(this))
            it.backButton.setOnLongClickListener(CitySearchLongClickListener(this))
            // The empty view depends only on the search adapter's pages: zero items shows the
            // empty text and hides the list.
            searchAdapter.addOnPagesUpdatedListener {
                val shouldShowEmptyView = searchAdapter.itemCount <= 0
                it.tvEmptyView.isVisible = shouldShowEmptyView
                it.rvCityList.isVisible = shouldShowEmptyView.not()
            }
            itemDecoration = SpacingItemDecoration(
                this,
                1,
                getColor(R.color.t_divider_light)
            ).apply {
                // Mode 2 goes with the default list and mode 1 with search; the text watcher
                // switches between them.
                mode = 2
                spacing = 20f.dpToPx().toInt()
            }

            it.rvCityList.apply {
                itemAnimator = null
                adapter = defaultAdapter
                addItemDecoration(itemDecoration)
            }

            it.inputCityKey.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The empty view is hidden here explicitly because only the search adapter's
                    // listener ever shows it.
                    if (TextUtils.isEmpty(s)) {
                        searchAdapter.keyword = ""
                        itemDecoration.mode = 2
                        it.rvCityList.adapter = defaultAdapter
                        it.tvEmptyView.isVisible = false
                        it.rvCityList.isVisible = true
                        it.clearButton.setImageResource(R.drawable.ic_search)
                        it.container.setOnClickListener(null)
                    } else {
                        // The adapter is swapped only on the first non-empty text, while the
                        // keyword updates on every keystroke; typing "Bo" then "Bos" swaps once.
                        if (it.rvCityList.adapter != searchAdapter) {
                            itemDecoration.mode = 1
                            it.rvCityList.adapter = searchAdapter
                            it.clearButton.setImageResource(R.drawable.ic_search_close)
                            it.container.setOnClickListener(ClearSearchClickListener(this@CitySearchActivity))
                        }
                        // Whitespace-only input gives an empty keyword but leaves the search
                        // adapter attached.
                        searchKeyword = (s?.toString() ?: "").trim()
                        searchAdapter.keyword = searchKeyword
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            it.inputCityKey.setOnKeyListener(CitySearchKeyListener(this))

            // The list is set up once more with a fresh decoration, which the search toggles from now on
            it.rvCityList.removeItemDecoration(itemDecoration)
            itemDecoration = SpacingItemDecoration(
                this,
                1,
                getColor(R.color.t_divider_light)
            ).apply {
                mode = 2
                spacing = 20f.dpToPx().toInt()
            }

            it.rvCityList.apply {
                itemAnimator = null
                adapter = defaultAdapter
                addItemDecoration(itemDecoration)
            }
        }
    }

    /**
     * A null city saves nothing, but the screen still finishes.
     */
    override fun onCitySelected(isPopular: Boolean, city: City?) {
        city?.let {
            val cityName = it.cityName
            val stateName = it.stateName
            // Computed before saving, so the comparison is against the previous location.
            val locationChanged = CityLocator.isCityChanged(cityName, stateName)
            // This local value shadows the field and is read fresh from storage with the same "US"
            // fallback.
            val countryCode = try {
                MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }.ifEmpty { "US" }

            // The country is written only when the city's iso differs; with nothing stored, the
            // comparison is against "US".
            if (countryCode != it.iso) {
                try {
                    MMKV.defaultMMKV().q("key_select_country", it.iso)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            CityLocator.saveManualLocation(
                isPopular,
                cityName,
                it.cityNameAscii,
                stateName,
                it.stateNameAscii,
                it.lng,
                it.lat
            )
            // A location event with code 0 is posted only when the chosen city differs from the
            // previous one.
            if (locationChanged) {
                CityLocator.postLocationEvent(0, "")
            }
        }
        // Every path ends with RESULT_CANCELED and finish, whether or not a city was saved.
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * Any other value passed as the source triggers the open-event handling in init.
         */
        const val FROM_NONE = 0
    }
}
