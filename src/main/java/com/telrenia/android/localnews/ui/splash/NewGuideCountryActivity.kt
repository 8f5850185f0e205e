/*
 * Lets the user choose a news country and language, either in the first-run guide or when opened
 * from a location setting, and then moves on to MainActivity. init sets the screen up for guide or
 * non-guide mode, picks a starting country from a non-null v_2.k() result or from the device
 * locale, and fills the CountryAdapter. afterViewBound wires the buttons, and confirm and skip
 * both go through checkAdAndProceed, which may show an interstitial before goToMain. goToMain
 * works in two passes: the first sets guideShown, shows a progress dialog and asks the view model
 * for cities of selectedCountry. The cityList observer then calls it again, and that second pass
 * starts MainActivity and finishes this screen.
 */
package com.telrenia.android.localnews.ui.splash

import app.ads2.AdHelper
import app.country.CountryAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import ui.base.NewsBaseActivity
import app.location2.CityLocator
import com.android.billingclient.api.v_2
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CountryBean
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.kotlin.internal.AppUtils
import databinding.NewGuideCountryBinding
import app.dialog.FullScreenPermissionDialog
import app.dialog.ProgressDialogFragment
import app.splash.CountryChangeHandler
import app.splash.GuideCountryAdCallback
import app.splash.showSplashInsertDelay
import kotlinx.coroutines.launch
import app.locale.LocaleHelper
import app.location3.LocationHelper
import manager.ActivityStackManager
import app.newscomment.LanguagePopup
import app.news.db.DbNewsRepository
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.PermissionUtils
import app.news.util.setPrivacyTermsText
import app.news.util.setThrottledClickListener
import app.location.CountrySelectViewModel
import app.location.getCitiesByLocation
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Stack

class NewGuideCountryActivity :
    NewsBaseActivity<NewGuideCountryBinding>() {

    companion object {
        /**
         * Starting value of initFlag in init. If it still equals 0 after every language group has
         * been scanned, no group held the last country, so init falls back to initDefaultCountry.
         */
        const val defaultFlag = 0
    }

    /**
     * Its cityList emission is what triggers the second pass of goToMain, after the first pass
     * requested cities.
     */
    private val viewModel: CountrySelectViewModel by viewModels()

    //    本地选择的国家
    var selectedCountry: String = ""

    //    返回的该设备的默认国家
    private var initialCountry: String = ""

    /**
     * Created in init. Every updateCountries call uses a safe call, so any call made before init
     * has no effect.
     */
    var countryAdapter: CountryAdapter? = null

    /**
     * Read from the "key_from_guide" extra and false when it is absent. It decides which buttons
     * show, the analytics "From" value, whether back works and whether an interstitial may be
     * shown.
     */
    var fromGuide: Boolean = false
    /**
     * False until the first goToMain call. It separates the city-request pass from the navigation
     * pass.
     */
    private var guideShown = false
    /**
     * Created only when the stored show date differs from today's date string.
     */
    private var permissionDialog: FullScreenPermissionDialog? = null

    /**
     * Shown during the city request and dismissed by the cityList observer.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Picks where goToMain gets its language. True means the stored country is used, false means
     * the language label is used. Each button click sets it before calling checkAdAndProceed.
     */
    private var skipClicked = false
    /**
     * Read and cleared only in onResume, so at most one goToMain call happens for each time it is
     * set to true.
     */
    var resumePending = false

    /**
     * Builds the binding by hand. It inflates the layout without attaching it and checks each
     * required view in a fixed order. missingId always holds the id being checked, so if action_in
     * is absent the loop falls through with missingId equal to R.id.action_in. bottom_layout,
     * icon_language, title_secondary and tv_language must exist but are not passed to the binding.
     */
    override fun createBinding(group: ViewGroup?): NewGuideCountryBinding {
        val view = layoutInflater.inflate(R.layout.activity_new_guide_country, group, false)
        var missingId = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<CardView>(view, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.action_in
            val actionIn = ViewBindings.findChildViewById<TextView>(view, R.id.action_in)
            if (actionIn != null) {
                missingId = R.id.action_skip
                val actionSkip = ViewBindings.findChildViewById<TextView>(view, R.id.action_skip)
                if (actionSkip != null) {
                    missingId = R.id.bottom_layout
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_layout) != null) {
                        missingId = R.id.language_text
                        val languageText = ViewBindings.findChildViewById<TextView>(view, R.id.language_text)
                        if (languageText != null) {
                            missingId = R.id.icon_language
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_language) != null) {
                                missingId = R.id.privacy_service
                                val privacyService = ViewBindings.findChildViewById<TextView>(view, R.id.privacy_service)
                                if (privacyService != null) {
                                    missingId = R.id.country_list_view
                                    val countryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.country_list_view)
                                    if (countryList != null) {
                                        missingId = R.id.search_card
                                        val selectLanguage =
                                            ViewBindings.findChildViewById<MaterialCardView>(view, R.id.search_card)
                                        if (selectLanguage != null) {
                                            missingId = R.id.title_secondary
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.title_secondary) != null) {
                                                missingId = R.id.tv_language
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_language) != null) {
                                                    // The cast requires the layout root to be a
                                                    // ConstraintLayout. Any other root type throws
                                                    // ClassCastException here.
                                                    return NewGuideCountryBinding(
                                                        view as ConstraintLayout,
                                                        actionClose,
                                                        actionIn,
                                                        actionSkip,
                                                        languageText,
                                                        privacyService,
                                                        countryList,
                                                        selectLanguage
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null, and the message names that
        // view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.color_placeholder_bg))
        // Register this activity in the shared activity stack
        if (ActivityStackManager.instance == null) {
            ActivityStackManager.instance = ActivityStackManager()
        }
        val stackManager = ActivityStackManager.instance
        if (stackManager.activityStack == null) {
            stackManager.activityStack = Stack()
        }
        // Held through a WeakReference, so the stack entry does not keep a finished activity in
        // memory.
        stackManager.activityStack.add(WeakReference(this))
        fromGuide = intent?.getBooleanExtra("key_from_guide", false) ?: false
        guideShown = false
        // Outside the guide, the privacy text and skip button are hidden, close is shown and the
        // main button reads "done". Guide mode reverses all of these.
        if (!fromGuide) {
            binding.privacyService.visibility = View.GONE;
            binding.actionSkip.visibility = View.GONE;
            binding.actionClose.visibility = View.VISIBLE;
            binding.actionIn.text = getString(R.string.action_done)
            Analytics.logEvent("Sum_edit_show", "From", "Location")
        } else {
            binding.privacyService.visibility = View.VISIBLE;
            binding.actionSkip.visibility = View.VISIBLE;
            binding.actionClose.visibility = View.GONE;
            binding.actionIn.text = getString(R.string.action_start_reading)
            Analytics.logEvent("Sum_edit_show", "From", "NewGuide")

        }
        mToolbarBinding.toolbar.visibility = View.GONE

        setPrivacyTermsText(binding.privacyService, this, false)

        selectedCountry = LocationHelper.getSelectedCountry()



        countryAdapter =
            CountryAdapter(CountryChangeHandler(this))
        binding.countryList.adapter = countryAdapter


        // A map from a language key to that language's countries. updateCountryList compares the
        // keys with "en", "jp" and "pt_br".
        val countries = LocationHelper.getCountriesByLanguage(this)

        // v_2.k() is called twice, and the second result is the one used.
        if (v_2.k() != null) {
            val currentUser = v_2.k()
            currentUser?.also { model ->

                selectedCountry = "US" // default country
                var initFlag = defaultFlag

                // Every group is scanned without stopping early. If the last country appears in
                // more than one group, the last matching group decides the label and the adapter
                // contents.
                countries.entries.forEach { entry ->

                    val language = entry.key
                    val items = entry.value

                    val list: MutableList<CountryBean> = mutableListOf()

                    for (item in items) {
                        if (item.iso == model.lastCountry) {
                            list.add(item)
                        }
                    }

                    if (list.isNotEmpty()) {
                        initFlag = 1
                        selectedCountry = list[0].iso
                        // Turns the group key back into a display label, and any key other than
                        // "pt_br" or "jp" shows English. updateCountryList and goToMain later read
                        // this label back.
                        binding.languageText.text =
                            when (language) {
                                "pt_br" -> getString(R.string.language_portuguese_br)
                                "jp" -> getString(R.string.language_japanese)
                                else -> getString(R.string.language_english)
                            }
                        countryAdapter?.updateCountries(items, selectedCountry)
                    }
                }

                if (initFlag == defaultFlag) {
                    initDefaultCountry(countries)
                }else{
                    reportDefaultSettings()
                }

            }


        } else {

            initDefaultCountry(countries)
        }
        // A snapshot of the starting choice. goToMain restores it when skip is pressed and no
        // country is stored.
        initialCountry = selectedCountry


        binding.languageText.text.toString().trim()
        // The full-screen permission prompt is considered only on Android 12L or lower, and only
        // while notifications are disabled.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && !PermissionUtils.isNotificationEnabled(
                this
            )
        ) {
            // A failed read counts the same as never shown, which forces the date check below to
            // differ.
            val shownDate: String = try {
                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }


            val currentDate = DateHelper.formatDate(System.currentTimeMillis())
            // Compares day strings, so the dialog is created at most once per formatted date.
            if (shownDate != currentDate) {
                if (permissionDialog == null) {
                    permissionDialog = FullScreenPermissionDialog().apply {
                        isNewUser = true
                    }
                }
            }
            permissionDialog?.showDialog(supportFragmentManager)


        }
    }

    /**
     * Matches the device locale's country in every group, and otherwise falls back to "US". For
     * example, with locale ja_JP and a "jp" group that contains JP, selectedCountry becomes "JP"
     * and successLanguage becomes "jp". If no group contains the locale country, the second scan
     * looks for "US". If that also fails, the adapter is left unchanged and the label is English.
     */
    fun initDefaultCountry(countries: Map<String, List<CountryBean>>) {
        var success = false
        selectedCountry = "US" // default country
        val currentLocale = getCurrentLocale(this)
        currentLocale.toString()
        var successLanguage = "en"

        countries.entries.forEach { entry ->
            val language = entry.key
            val items = entry.value
            val list: MutableList<CountryBean> = mutableListOf()
            for (item in items) {
                if (item.iso == currentLocale.country) {
                    list.add(item)
                }
            }
            if (list.isNotEmpty()) {
                success = true
                successLanguage = language
                selectedCountry = list[0].iso
                countryAdapter?.updateCountries(items, selectedCountry)
            }
        }

        // selectedCountry is still "US" here, so this scan searches for the US entry.
        if (!success) {

            countries.entries.forEach { entry ->
                val language = entry.key
                val items = entry.value
                val list: MutableList<CountryBean> = mutableListOf()
                for (item in items) {
                    if (item.iso == selectedCountry) {
                        list.add(item)
                    }
                }

                if (list.isNotEmpty()) {
                    successLanguage = language
                    selectedCountry = list[0].iso
                    countryAdapter?.updateCountries(items, selectedCountry)
                }
            }
        }

        reportDefaultSettings()
        // The label is set from successLanguage, which is "en" unless a scan matched.
        binding.languageText.text = LocationHelper.getLanguageName(this,successLanguage)
        CityLocator.applyCity(LocationHelper.getCurrentCity(), true, false)
    }

    /**
     * Each event is logged at most once, gated by its own boolean kept through AppUtils. Once both
     * flags are set, later calls log nothing.
     */
    fun reportDefaultSettings() {
        if (!AppUtils.getBoolean("key_default_language_set")) {
            if (fromGuide) {
                Analytics.logEvent("Sum_Edit_Language", "From", "NewGuide")
            } else {
                Analytics.logEvent("Sum_Edit_Language", "From", "Location")
            }
            AppUtils.putBoolean("key_default_language_set", true)
        }

        if (!AppUtils.getBoolean("key_default_country_set")) {
            if (fromGuide) {
                Analytics.logEvent("Sum_Edit_Region", "From", "NewGuide")
            } else {
                Analytics.logEvent("Sum_Edit_Region", "From", "Location")
            }
            AppUtils.putBoolean("key_default_country_set", true)
        }
    }

    /**
     * Goes straight to goToMain for VIP users, outside the guide, or when the "key_ad_show_splash"
     * extra is true or missing. An interstitial is tried only in guide mode when that extra is
     * explicitly false.
     */
    fun checkAdAndProceed(ctx: NewGuideCountryActivity) {
        if (AdHelper.isVipUser() || !ctx.fromGuide) {
            ctx.goToMain()
        } else {
            // 非VIP用户，显示插屏广告
            if (!ctx.intent.getBooleanExtra(
                    "key_ad_show_splash", true
                )
            ) {
                // When showInterstitial returns false, navigation happens immediately. When it
                // returns true, GuideCountryAdCallback is handed the activity.
                if (!AdHelper.showInterstitial(
                        ctx,
                        "Open_Screen",
                        GuideCountryAdCallback(ctx),
                        null
                    )
                ) {
                    // 广告未加载或无广告可用，提供兜底方案
                    ctx.goToMain()
                } else {
                    // 广告显示中
                    ctx.lifecycleScope.launch {
                        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed.
                        ctx.showSplashInsertDelay()
                    }
                }
            } else {
                ctx.goToMain()
            }
        }
    }

    // Clears stored news and resets the media and category refresh markers
    suspend fun resetNewsData() {
        DbNewsRepository(NewsDb.getInstance(NewsApplication.getContext())).clearNews()
        // Each key is reset inside its own try, so a failure on one key does not stop the resets
        // that follow.
        try {
            MMKV.defaultMMKV().p("media_req_sequence", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().p("key_media_fresh_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().p("key_category_last_update_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // In guide mode back does nothing, so the user can only leave through confirm or skip.
        if (!fromGuide) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumePending) {
            resumePending = false
            goToMain()
        }
    }

    /**
     * Registers click handlers and the cityList observer. Clicks are throttled so that quick
     * repeated taps do not start navigation twice.
     */
    override fun afterViewBound() {
        binding.selectLanguage.setThrottledClickListener {
            val lang = binding.languageText.text.toString()
            // An empty label opens no popup. Otherwise the popup lists only the two languages not
            // shown now.
            if (!TextUtils.isEmpty(lang)) {

                val langList = arrayListOf(
                    getString(R.string.language_english),
                    getString(R.string.language_japanese),
                    getString(R.string.language_portuguese_br)
                )

                //移除本地选择的语言
                langList.remove(lang)

                LanguagePopup(this, langList,
                    object : LanguagePopup.LanguageSelectListener {
                        override fun onLanguageSelected(text: String) {
                            // Choosing the language already shown is ignored. Any other choice
                            // rebuilds the country list from a fresh map.
                            if (binding.languageText.text.toString() != text) {
                                binding.languageText.text = text
                                updateCountryList(
                                    LocationHelper.getCountriesByLanguage(this@NewGuideCountryActivity)
                                )
                            }
                        }
                    }).apply {
                    // Errors while showing the popup are only printed, and the screen stays as it
                    // is.
                    if (!isShowing) {
                        try {
                            showAsDropDown(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        binding.actionIn.setThrottledClickListener {
            if (fromGuide) {
                Analytics.logEvent("Me_Edit_Comfirm", "From", "NewGuide")
            } else {
                Analytics.logEvent("Me_Edit_Comfirm", "From", "Location")
            }


            // Cleared so that goToMain takes the language from the label and not from the stored
            // country.
            skipClicked = false
            checkAdAndProceed(this)
        }

        binding.actionSkip.setThrottledClickListener {
            skipClicked = true
            checkAdAndProceed(this)
        }

        binding.actionClose.setThrottledClickListener {
            finish()
        }
        // Each emission dismisses the progress dialog. By then the first pass has set guideShown,
        // so goToMain starts MainActivity.
        viewModel.cityList.observe(this) {
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
            goToMain()
        }



    }

    /**
     * Maps the label to a key, then, in the matching group, selects the device-locale country if
     * it is listed, or else the first item. For example, with the label Japanese and locale en_US,
     * the "jp" group has no US entry, so selectedCountry becomes items[0].iso.
     */
    fun updateCountryList(countries: Map<String, List<CountryBean>>) {

        val currentLocale = getCurrentLocale(this)
        val language = binding.languageText.text.toString().trim().let {
            when (it) {
                getString(R.string.language_japanese) -> "jp"
                getString(R.string.language_portuguese_br) -> "pt_br"
                else -> "en"
            }
        }
        countries.entries.forEach { entry ->
            val languageSource = entry.key
            val items = entry.value
            if (languageSource == language) {
                val list: MutableList<CountryBean> = mutableListOf()
                for (item in items) {
                    if (item.iso == currentLocale.country) {
                        list.add(item)
                    }
                }
                selectedCountry = if (list.isNotEmpty()) {
                    list[0].iso
                } else {
                    items[0].iso
                }

                countryAdapter?.updateCountries(items, selectedCountry)
            }
        }
        CityLocator.applyCity(LocationHelper.getCurrentCity(), true, false)

    }


    fun getCurrentLocale(context: Context): Locale {
        // Uses the first locale in the current configuration, which is the highest-priority one.
        return context.resources.configuration.locales[0]
    }

    fun goToMain() {

        // On the skip path, the stored "key_select_country" decides the country. Empty means
        // initialCountry is used, and a stored value that rereads as empty becomes "US". The
        // country then maps to a language, so a stored "BR" gives "pt_br" and any unlisted country
        // gives "en".
        val langString: String = if (skipClicked) {
            val dbCountry = try {
                MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (TextUtils.isEmpty(dbCountry)) {
                selectedCountry = initialCountry
            } else {
                selectedCountry = try {
                    MMKV.defaultMMKV().decodeString("key_select_country").orEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (selectedCountry.isEmpty()) {
                    selectedCountry = "US"
                }
            }
            when (selectedCountry) {
                "JP" -> "jp"
                "BR" -> "pt_br"
                else -> "en"
            }
        } else {
            // On the confirm path, the label decides, and any label that is not Japanese or
            // Portuguese gives "en".
            when (binding.languageText.text.toString().trim()) {
                getString(R.string.language_japanese) -> "jp"
                getString(R.string.language_portuguese_br) -> "pt_br"
                else -> "en"
            }
        }
        // The language is applied before either pass, so both the city request and MainActivity
        // run under it.
        LocaleHelper.setLanguage(this, langString)
        try {
            MMKV.defaultMMKV().decodeString("key_select_country")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (guideShown) {
            // Inside apply, intent still refers to this activity's intent, so its extras and
            // action are forwarded to MainActivity.
            startActivity(Intent(this, MainActivity::class.java).apply {
                intent?.extras?.also {
                    putExtras(it)
                }
                intent?.action?.also {
                    action = it
                }
            })
            finish()
        }else {
            // First pass: marks the guide as shown and shows the progress dialog. The cityList
            // observer finishes the job.
            guideShown = true
            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment()
            }
            progressDialog?.showDialog(supportFragmentManager)

            // The result arrives through viewModel.cityList, which calls goToMain again.
            viewModel.getCitiesByLocation(selectedCountry)
        }
    }


}
