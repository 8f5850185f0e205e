/*
 * Shows a weather detail screen. The activity builds its binding, observes the weather view
 * model's LiveData through separate observer classes, and starts background loads for alerts,
 * recommended news, a native ad and the guide popup data. A LocationEvent with code 0 re-reads the
 * city name, then repeats the refresh and the alert load. The ad handle lives in a field so it can
 * be destroyed before init shows a new ad and again in onDestroy. Static flags in the companion
 * object are shared by every instance in the process.
 */
package com.telrenia.android.localnews.ui.home.weather

import app.ads2.AdHelper
import app.ads2.AdListener2
import app.ads2.AdViewHandle
import app.ads2.WeatherBackAdListener
import app.analytics2.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.support.v4.media.a_2
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import ui.base.NewsBaseActivity
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.applovin.exoplayer2.callbacks.WeatherScrollListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.widget.CqiView
import com.telrenia.android.localnews.weather.widget.DayWeatherView
import com.telrenia.android.localnews.weather.widget.HourWeatherView
import com.telrenia.android.localnews.weather.widget.WeatherItem
import com.tencent.mmkv.MMKV
import ui.binding.WeatherActivityBinding
import ui.home.WeatherObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location2.CityLocator
import newsdetail.GetRecommendNewsCoroutine
import newsdetail.NewsDetailViewModel
import app.newsfeed2.SmallNewsAdapter
import app.newscomment.ToolbarPopup
import app.newscomment.WeatherUnitSelectListener
import app.reply.DetailObserver
import app.prefs.MmkvWeatherRepository
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import app.weather.detail.ActivityDataObserver
import app.weather.detail.ActivityLiveDataObserver
import app.weather.detail.AlertWeatherCoroutine
import app.weather.detail.NewsClickHandler
import app.weather.detail.NewsImageLoader
import app.weather.detail.PopupRecommendNewsFetcher
import app.weather.detail.WeatherBackgroundLoader
import app.weather.detail.WeatherDetailViewModel
import app.weather.detail.WeatherTipObserver

/**
 * Screen activity built on NewsBaseActivity, which receives the WeatherActivityBinding produced by
 * createBinding.
 */
class WeatherDetailActivity : NewsBaseActivity<WeatherActivityBinding>() {

    /**
     * Activity-scoped view model. Its weather, forecast, detail and tip LiveData are observed in
     * afterViewBound, and its refresh is called from init and after a location change.
     */
    val weatherViewModel: WeatherDetailViewModel by viewModels()
    /**
     * Null until init creates it. JvmField exposes it as a plain field rather than through getter
     * and setter.
     */
    @JvmField var adapter: SmallNewsAdapter? = null
    /**
     * Supplies continueReadNews and owns the scope in which init runs the recommend-news
     * coroutine, so that work is tied to this view model rather than to the activity.
     */
    private val newsDetailViewModel: NewsDetailViewModel by viewModels()
    /**
     * The current native ad; it is destroyed before a replacement is requested in init and again
     * in onDestroy.
     */
    private var adHandle: AdViewHandle? = null
    /**
     * Set when the guide fetch starts, so a repeated init on the same instance does not start it
     * twice.
     */
    private var guideRequested = false

    override fun afterViewBound() {
        // Goes through this class's onBackPressed, so the back interstitial is requested before
        // the screen closes.
        binding.actionBack.setThrottledClickListener {
            onBackPressed()
        }

        binding.changeCity.setThrottledClickListener {
            LocationActivity.start(this, 3)
        }

        binding.tvMoreNews.setThrottledClickListener {
            // Finishes this screen, then posts MoreNewsEvent keyed by its class name; if the
            // holder returns no bus, nothing is posted.
            finish()
            val event = MoreNewsEvent()
            val eventBus = EventBusHolder.get() as EventBus?
            eventBus?.post(MoreNewsEvent::class.java.name, event)
        }

        // Main.immediate runs the handler at once when already on the main thread, instead of
        // queueing it.
        val dispatcher = Dispatchers.Main.immediate
        val eventBus = EventBusHolder.get() as EventBus?
        eventBus?.observeEvent(this, LocationEvent::class.java.name, dispatcher) { event: LocationEvent ->
            if (event.code == 0) {
                binding.tvCity.text = CityLocator.cityName
                weatherViewModel.refresh()
                // Runs on the IO dispatcher inside lifecycleScope, so the alert load is cancelled
                // when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(this@WeatherDetailActivity).loadAlert() }
            }
        }

        // First alert load for the current city, made without waiting for any location event.
        lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(this@WeatherDetailActivity).loadAlert() }

        // The activity is the lifecycle owner for each observer, so updates pause while it is
        // stopped and end once it is destroyed.
        weatherViewModel.weatherLiveData.observe(this, WeatherObserver(this, 1))
        weatherViewModel.forecastLiveData.observe(this, ActivityDataObserver(this, 0))
        weatherViewModel.detailLiveData.observe(this, ActivityLiveDataObserver(this, 0))
        newsDetailViewModel.continueReadNews.observe(this, DetailObserver(this, 1))
        // Set on the root NestedScrollView, which scrolls the whole screen.
        binding.root.setOnScrollChangeListener(WeatherScrollListener(this))

        binding.actionChangeUnit.setThrottledClickListener {
            if (!TextUtils.isEmpty("Weather_Setting_Click")) {
                AnalyticsManager.instance.submitRawEvent("Weather_Setting_Click", null)
                NewsApplication.getContext()
                if (!TextUtils.isEmpty("Weather_Setting_Click")) {
                    a_2.c(NewsApplication.Companion, "Weather_Setting_Click", null)
                }
            }
            // The updater is handed to the selection listener together with the activity, and that
            // listener handles the chosen unit.
            val updater = WeatherUnitUpdater(this)
            val activity = this
            if (activity == null || activity.isFinishing) {
                return@setThrottledClickListener
            }
            // The options are Fahrenheit first, then Centigrade, each with a null second value.
            // The popup is anchored below the clicked view.
            val popup = ToolbarPopup(
                activity,
                arrayListOf<Pair<String, Int?>>(
                    Pair(activity.getString(R.string.unit_fahrenheit), null),
                    Pair(activity.getString(R.string.unit_centigrade), null)
                ),
                WeatherUnitSelectListener(activity, updater)
            )

            popup.showBelow(it)
        }
        weatherViewModel.tipLiveData.observe(this, WeatherTipObserver(this))
    }

    override fun init() {
        // Tints the status bar with the weather detail colour before any content is filled in.
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.weather_detail_status_bar))
        // A missing intent or extra is logged with an empty From value; start always supplies
        // Local.
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logEvent("WheatherDetail_Show", "From", from)

        binding.tvCity.text = CityLocator.cityName
        // Shows the unit WeatherConst currently holds. Changing the unit later goes through the
        // popup in afterViewBound.
        binding.tvUnit.text = WeatherConst.unit

        adapter = SmallNewsAdapter(this, NewsClickHandler(this), NewsImageLoader(this))
        binding.recyclerView.adapter = adapter
        // A null item animator means list updates are drawn without change animations.
        binding.recyclerView.itemAnimator = null

        weatherViewModel.refresh()

        // A News with type weather is the seed for the recommend request, which is launched on IO
        // in the news view model's scope.
        val news = News().apply { type = "weather" }
        val detailViewModel = newsDetailViewModel
        detailViewModel.viewModelScope.launch(Dispatchers.IO) {
            GetRecommendNewsCoroutine(detailViewModel, news, "weather", "", -1)()
        }

        // Releases any earlier ad before a new one is requested, so two handles never stay alive
        // together.
        adHandle?.destroy()
        // When an ad is already loaded, the container is expanded and the divider shown right
        // away, without waiting for onAdLoaded to do the same. The safe cast leaves the height
        // unchanged if the params are not LinearLayout.LayoutParams.
        if (AdHelper.isAdLoaded()) {
            (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)
                ?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            binding.adBottomLine.visibility = View.VISIBLE
        }
        adHandle = AdHelper.showNativeAdCompact(
            binding.layoutAd,
            "Weather_First",
            object : AdListener2 {
                override fun onAdLoaded() {
                    (binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)
                        ?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    binding.adBottomLine.visibility = View.VISIBLE
                }

                // Only onAdLoaded changes the container and divider; on failure they stay as the
                // layout left them.
                override fun onAdShown(platformId: Int) {}

                override fun onAdClosed(success: Boolean) {}

                override fun onAdClicked(platformId: Int) {}
            }
        )

        // Defaults to false when the key is absent, and any MMKV exception is also treated as
        // false.
        val reviewGuideShown = try {
            MMKV.defaultMMKV().decodeBool("show_guide_review", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        val showGuide = try {
            // If show_guide_review is false, the guide is shown. If it is true, the result is the
            // grade_view flag, so true and false gives false. An exception yields false.
            if (!reviewGuideShown) true else MMKV.defaultMMKV().decodeBool("grade_view", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        try {
            MMKV.defaultMMKV().decodeBool("show_guide_review", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().decodeBool("grade_view", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The guide is requested at most once per screen and only while none is showing
        if (showGuide && !isGuideShown && !guideRequested) {
            guideRequested = true
            val viewModel = weatherViewModel
            // Runs on IO in the weather view model's scope, so the fetch outlives configuration
            // changes until that view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) { PopupRecommendNewsFetcher(viewModel).fetch() }
        }
    }

    override fun createBinding(parent: ViewGroup?): WeatherActivityBinding {
        // Inflated without attaching to parent. The root must be a NestedScrollView, or the cast
        // below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_weather_detail, parent, false)

        // Fails on the first missing child view, naming its resource id
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Arguments are positional and must follow the WeatherActivityBinding constructor order.
        // Lookups inside also blocks only make inflation fail if those views are absent; their
        // results are not kept in the binding.
        return WeatherActivityBinding(
            view as NestedScrollView,
            requireView<AppCompatImageView>(R.id.action_back),
            requireView<ConstraintLayout>(R.id.action_change_unit),
            requireView<View>(R.id.ad_bottom_line).also { requireView<TextView>(R.id.aqi_label) },
            requireView<TextView>(R.id.aqi_text),
            requireView<TextView>(R.id.aqi_value),
            requireView<ConstraintLayout>(R.id.change_city),
            requireView<CqiView>(R.id.cqi_view),
            requireView<DayWeatherView>(R.id.day_weather_view),
            requireView<LinearLayout>(R.id.head_background),
            requireView<HourWeatherView>(R.id.hour_weather_view),
            requireView<TextView>(R.id.humidity_desc),
            requireView<View>(R.id.icon_container).also {
                requireView<AppCompatImageView>(R.id.icon_1)
                requireView<AppCompatImageView>(R.id.icon_2)
                requireView<AppCompatImageView>(R.id.image_city)
                requireView<AppCompatImageView>(R.id.icon_4)
                requireView<AppCompatImageView>(R.id.icon_5)
                requireView<AppCompatImageView>(R.id.icon_6)
                requireView<AppCompatImageView>(R.id.icon_7)
                requireView<AppCompatImageView>(R.id.icon_8)
                requireView<AppCompatImageView>(R.id.icon_9)
                requireView<AppCompatImageView>(R.id.icon_10)
            },
            requireView<AppCompatImageView>(R.id.weather_icon_view),
            requireView<LinearLayout>(R.id.layout_ad),
            requireView<View>(R.id.divider_line),
            requireView<RecyclerView>(R.id.list_view),
            requireView<TextView>(R.id.max_temp),
            requireView<TextView>(R.id.min_temp).also { requireView<TextView>(R.id.precipitation) },
            requireView<TextView>(R.id.temperature),
            requireView<TextView>(R.id.tv_city),
            requireView<TextView>(R.id.tv_more_news).also { requireView<TextView>(R.id.tv_more_news_arrow) },
            requireView<TextView>(R.id.tv_unit).also {
                requireView<TextView>(R.id.tv_unit_c)
                requireView<ConstraintLayout>(R.id.title_bar)
            },
            requireView<TextView>(R.id.weather_desc),
            requireView<TextView>(R.id.wind_desc),
            requireView<TextView>(R.id.wind_direction),
            requireView<TextView>(R.id.wind_speed),
            requireView<TextView>(R.id.uv_desc),
            requireView<TextView>(R.id.location_text),
            requireView<LinearLayout>(R.id.weather_items),
            requireView<WeatherItem>(R.id.weather_air_pressure),
            requireView<FrameLayout>(R.id.weather_ad_container),
            requireView<WeatherItem>(R.id.weather_dew_point),
            requireView<WeatherItem>(R.id.weather_humidity),
            requireView<WeatherItem>(R.id.weather_rain_fall),
            requireView<WeatherItem>(R.id.weather_ultraviolet),
            requireView<WeatherItem>(R.id.tv_min_news),
            requireView<TextView>(R.id.tv_min_weather),
            requireView<TextView>(R.id.weather_visibility_text)
        )
    }

    override fun onBackPressed() {
        // The last argument is null when shouldShowOpenAd is true, otherwise Design.
        // super.onBackPressed runs right after the request, without waiting for the ad.
        AdHelper.showInterstitial(
            this,
            "WeatherDetail_Back",
            WeatherBackAdListener(this),
            if (AdHelper.shouldShowOpenAd()) null else "Design"
        )
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad last, after the base class has torn down the activity.
        adHandle?.destroy()
    }

    override fun shouldShowBackButton(): Boolean {
        // Hides the base class back button; the layout's own actionBack handles going back
        // instead.
        return false
    }

    /**
     * The background lookup runs on the caller's context and only the loader is switched to Main.
     * A null lookup result is passed as an empty string.
     */
    suspend fun loadBackground(activity: WeatherDetailActivity, weatherType: String, isDay: Boolean) {
        val weatherBackground = MmkvWeatherRepository.getWeatherBackground(weatherType, isDay)
        withContext(Dispatchers.Main) { WeatherBackgroundLoader(weatherBackground ?: "", activity).load() }
    }

    companion object {
        /**
         * Process-wide flag read by init; while it is true, no guide fetch starts on any instance.
         */
        var isGuideShown = false

        /** Cleared on each splash launch. */
        var isOpened = false

        /**
         * Does nothing for a null activity. Sets from to Local, which init logs with the show
         * event.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(
                Intent(activity, WeatherDetailActivity::class.java).also {
                    it.putExtra("from", "Local")
                }
            )
        }
    }
}
