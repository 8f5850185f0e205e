/*
 * Shows the location chooser screen and stores the city the user picks. init reads the launch
 * source, logs it, and loads the view model's city list. That list is either the default cities in
 * manual mode or the result of a location update, plus a popular-city request. It also subscribes
 * to LocationChooseEvent and LocationEvent on the main dispatcher and may offer a pending GPS city
 * in a picker dialog. afterViewBound attaches cityAdapter to rvCityList. Selections from the
 * adapters return through onCitySelected, which saves the city and country and finishes.
 * countryCode, cityDialog and viewModel are shared between the event handlers and init.
 */
package com.telrenia.android.localnews.ui.settings

import app.newsfeed2.CityAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import ui.base.NewsBaseActivity
import app.location3.LocationHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity
import com.tencent.mmkv.MMKV
import app.news.util.Analytics
import app.news.util.dpToPx
import app.news.util.showToast
import ui.binding.CardListBinding
import decoration.SpacingItemDecoration
import app.dialog.LocationPickerDialog
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityClickAction
import app.location.DialogOrFinishClickListener
import app.location.LocationActionClickListener
import app.location.LocationLongClickListener
import app.location.LocationUpdateCoroutine
import app.location.LocationViewModel
import app.location.RequestPopularCityList
import app.location.SwitchPopularCityList
import app.location2.CityLocator
import observer.CityListObserver
import app.kotlin.internal.AppUtils
import app.share.ShareHelper

/**
 * Passes itself as the CitySelectListener to both adapters, so either list ends up in
 * onCitySelected.
 */
class LocationActivity : NewsBaseActivity<ViewBinding>(), CityAdapter.CitySelectListener {
    /**
     * Taken from INTENT_KEY_FROM in init; 0 when the extra is absent.
     */
    var fromSource: Int = 0
    /**
     * Main list adapter shown in rvCityList; item 0 is refreshed with the "location" payload on
     * every LocationEvent.
     */
    val cityAdapter: CityAdapter = CityAdapter(false, this, false)
    /**
     * Only used here through its page-update listener, which toggles rvCityList visibility.
     */
    private val nearbyCityAdapter: CityAdapter = CityAdapter(true, this, false)
    private lateinit var itemDecoration: SpacingItemDecoration
    /**
     * Read once at construction; a null, empty or throwing read becomes "US". Later replaced when
     * a successful LocationEvent reports a different key_location_country.
     */
    private var countryCode: String = (try {
        MMKV.l().j("key_select_country") ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }).let { if (it.isEmpty()) "US" else it }
    /**
     * Created on the first LocationChooseEvent and reused for later ones.
     */
    private var cityDialog: LocationPickerDialog? = null
    private val viewModel: LocationViewModel by viewModels()

    /**
     * Restarts locating through CityLocator whenever the launched activity returns, whatever its
     * result code.
     */
    private val locateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.startLocating(this)
        }

    /**
     * Closes this screen when the launched activity returns, regardless of result.
     */
    val finishLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    override fun init() {
        applyStatusBarColor(
            this, ContextCompat.getColor(this, R.color.white)
        )
        fromSource = intent.getIntExtra("INTENT_KEY_FROM", 0)
        // Example: fromSource 2 logs From=Me; 0 or any value other than 1 and 2 logs nothing.
        val from = when (fromSource) {
            1 -> "Home"
            2 -> "Me"
            else -> null
        }
        if (from != null) {
            Analytics.logEvent("PositionChange_Show", "From", from)
        }
        if (fromSource != 0) {
            // The event is skipped only when needsLocationRefresh and openModifyFromMy are both
            // true; the flag and the event carry true only for source 1.
            if (!CityLocator.needsLocationRefresh || !CityLocator.openModifyFromMy) {
                CityLocator.setOpenModifyFlag(fromSource == 1)
                val event = LocationModifyOpenEvent(fromSource == 1)
                (EventBusHolder.get() as EventBus?)?.post(LocationModifyOpenEvent::class.java.name, event)
            }
        }
        viewModel.cityList.observe(this, CityListObserver(this))
        // Runs in viewModelScope, so it is tied to the view model's lifetime rather than to this
        // activity's.
        viewModel.viewModelScope.launch {
            RequestPopularCityList(viewModel)()
        }
        // Manual mode sets the default cities directly; otherwise LocationUpdateCoroutine produces
        // the list.
        if (CityLocator.isUseManual) {
            viewModel.cityList.value = LocationHelper.getDefaultCities()
        } else {
            viewModel.viewModelScope.launch {
                LocationUpdateCoroutine(this@LocationActivity, viewModel).update()
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(this, LocationChooseEvent::class.java.name, Dispatchers.Main.immediate) { event: LocationChooseEvent ->
            if (cityDialog == null) {
                // One dialog instance serves every LocationChooseEvent; each event replaces its
                // two cities and listener before it is shown under the tag "location".
                cityDialog = LocationPickerDialog()
            }
            cityDialog!!.apply {
                setCities(event.city1, event.city2)
                onChooseListener = SetCityAsLocationAction
            }.show(supportFragmentManager, "location")
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(this, LocationEvent::class.java.name, Dispatchers.Main.immediate) { event: LocationEvent ->
            var isCountryChanged = false
            // Only code 0 checks the stored country. Example: countryCode "US" and stored "CA"
            // sets countryCode to "CA" and switches the popular list; any other code just shows
            // the failure toast.
            if (event.code == 0) {
                // result unused
                AppUtils.getString("key_location_country")
                if (countryCode != AppUtils.getString("key_location_country")) {
                    countryCode = AppUtils.getString("key_location_country")
                    isCountryChanged = true
                }
            } else {
                showToast(getString(R.string.App_Location_Failed))
            }
            // Runs for both success and failure so the header row always reflects the latest
            // attempt.
            cityAdapter.notifyItemChanged(0, "location")
            if (isCountryChanged) {
                viewModel.viewModelScope.launch {
                    SwitchPopularCityList(viewModel)()
                }
            }
        }

        // Requests coarse location only when it is not yet granted.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            }.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Reads a pending GPS city as JSON; a failed read leaves the JSON empty, and any parse
        // exception makes city null.
        val city: City? = try {
            var json = ""
            try {
                val saved = MMKV.l().j("key_gps_location_city")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ShareHelper.getGson().fromJson(json, City::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The stored entry is cleared before the dialog is shown, so the offer is not repeated on
        // the next launch. The second city is built from the key_location_* values and uses the
        // country code for its first two arguments.
        if (city != null) {
            AppUtils.putObject("key_gps_location_city", null as Any?)
            val countryCode = AppUtils.getString("key_location_country")
            val c2 = City(countryCode,
                countryCode,
                AppUtils.getDouble("key_location_lat"),
                AppUtils.getDouble("key_location_lon"),
                AppUtils.getString("key_location_db_city_name"),
                AppUtils.getString("key_location_db_city_name_ascii"),
                AppUtils.getString("key_location_db_city_state_name"),
                AppUtils.getString("key_location_db_city_state_name_ascii"),
            )
            LocationPickerDialog().apply {
                setCities(city, c2)
                onChooseListener = CityClickAction
            }.show(supportFragmentManager, null)
        }
    }

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return CardListBinding.inflate(layoutInflater, container, false)
    }

    override fun afterViewBound() {
        // The cast matches the binding returned by createBinding.
        with(binding as CardListBinding) {
            card.setOnClickListener(DialogOrFinishClickListener(this@LocationActivity, 0))
            card.setOnLongClickListener(LocationLongClickListener(this@LocationActivity))
            // After each page update rvCityList is hidden when nearbyCityAdapter has zero items
            // and shown otherwise.
            nearbyCityAdapter.addOnPagesUpdatedListener {
                (binding as CardListBinding).rvCityList.visibility = if (nearbyCityAdapter.itemCount > 0) View.VISIBLE else View.GONE
            }
            itemDecoration = SpacingItemDecoration(
                this@LocationActivity, 1, ContextCompat.getColor(this@LocationActivity, R.color.color_divider_line)
            ).apply {
                mode = 2
                // 20 dp converted to pixels and truncated to an integer.
                spacing = 20f.dpToPx().toInt()
            }
            with(rvCityList) {
                // With no animator, no item animation runs, including for the payload update of
                // item 0.
                itemAnimator = null
                adapter = cityAdapter
                addItemDecoration(itemDecoration)
            }

            // Clicks on the container go to LocationActionClickListener with code 0.
            container.setOnClickListener(LocationActionClickListener(this@LocationActivity, 0))
            rvCityList.removeItemDecoration(itemDecoration)
            itemDecoration = SpacingItemDecoration(
                this@LocationActivity, 1, ContextCompat.getColor(
                    this@LocationActivity, R.color.color_divider_line
                )
            ).apply {
                mode = 2
                spacing = 20f.dpToPx().toInt()
            }
            with(rvCityList) {
                itemAnimator = null
                adapter = cityAdapter
                addItemDecoration(itemDecoration)
            }
        }
    }

    override fun onCitySelected(gps: Boolean, city: City?) {
        // A null city opens NewGuideCountryActivity and leaves this screen open.
        if (city == null) {
            startActivity(Intent(this, NewGuideCountryActivity::class.java))
        } else {
            try {
                // Any exception from this call is printed and ignored.
                MMKV.l().w("key_gps_location_city")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val oldC = city.cityName
            val oldP = city.stateName
            // Computed before saveManualLocation runs, so the save below cannot change the result.
            val isCityChanged = CityLocator.isCityChanged(oldC, oldP)
            val selectCountry = try {
                MMKV.l().j("key_select_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // An empty stored value counts as "US". Example: with nothing stored, a city with iso
            // "US" writes nothing, while iso "CA" passes "CA" to q under key_select_country.
            if ((if (selectCountry.isEmpty()) "US" else selectCountry) != city.iso) {
                try {
                    MMKV.l().q("key_select_country", city.iso)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Longitude is passed before latitude.
            CityLocator.saveManualLocation(gps,
                city.cityName,
                city.cityNameAscii,
                city.stateName,
                city.stateNameAscii,
                city.lng,
                city.lat)
            // A code-0 location event is posted only when the city changed; the screen finishes
            // either way.
            if (isCityChanged) {
                CityLocator.postLocationEvent(0, "")
            }
            finish()
        }
    }

    override fun shouldShowBackButton(): Boolean {
        // This screen never shows the base activity's back button.
        return false
    }

    companion object Launcher {
        /**
         * Omitting from adds no extra, so init sees fromSource 0. A null activity builds the
         * intent but starts nothing.
         */
        fun start(activity: Activity?, from: Int? = null) {
            val intent = Intent(activity, LocationActivity::class.java).apply {
                from?.let {
                    putExtra("INTENT_KEY_FROM", it)
                }
            }
            activity?.startActivity(intent)
        }
    }
}
