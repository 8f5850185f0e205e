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

class WeatherDetailActivity : NewsBaseActivity<WeatherActivityBinding>() {

    val weatherViewModel: WeatherDetailViewModel by viewModels()
    @JvmField var adapter: SmallNewsAdapter? = null
    private val newsDetailViewModel: NewsDetailViewModel by viewModels()
    private var adHandle: AdViewHandle? = null
    private var guideRequested = false

    override fun afterViewBound() {
        binding.actionBack.setThrottledClickListener {
            onBackPressed()
        }

        binding.changeCity.setThrottledClickListener {
            LocationActivity.start(this, 3)
        }

        binding.tvMoreNews.setThrottledClickListener {
            // finish() only schedules the close, so the event below is still posted; an observer
            // of MoreNewsEvent elsewhere then shows the extra news.
            finish()
            val event = MoreNewsEvent()
            val eventBus = EventBusHolder.get() as EventBus?
            eventBus?.post(MoreNewsEvent::class.java.name, event)
        }

        // Main.immediate runs the handler without a re-dispatch when already on the main thread,
        // which the view update inside needs.
        val dispatcher = Dispatchers.Main.immediate
        val eventBus = EventBusHolder.get() as EventBus?
        eventBus?.observeEvent(this, LocationEvent::class.java.name, dispatcher) { event: LocationEvent ->
            if (event.code == 0) {
                binding.tvCity.text = CityLocator.cityName
                weatherViewModel.refresh()
                lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(this@WeatherDetailActivity).loadAlert() }
            }
        }

        // Alerts are fetched once on open, off the main thread, and again after each successful
        // location change.
        lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine(this@WeatherDetailActivity).loadAlert() }

        weatherViewModel.weatherLiveData.observe(this, WeatherObserver(this, 1))
        weatherViewModel.forecastLiveData.observe(this, ActivityDataObserver(this, 0))
        weatherViewModel.detailLiveData.observe(this, ActivityLiveDataObserver(this, 0))
        newsDetailViewModel.continueReadNews.observe(this, DetailObserver(this, 1))
        binding.root.setOnScrollChangeListener(WeatherScrollListener(this))

        binding.actionChangeUnit.setThrottledClickListener {
            if (!TextUtils.isEmpty("Weather_Setting_Click")) {
                AnalyticsManager.instance.submitRawEvent("Weather_Setting_Click", null)
                NewsApplication.getContext()
                if (!TextUtils.isEmpty("Weather_Setting_Click")) {
                    a_2.c(NewsApplication.Companion, "Weather_Setting_Click", null)
                }
            }
            val updater = WeatherUnitUpdater(this)
            val activity = this
            // No popup is created once the activity is finishing.
            if (activity == null || activity.isFinishing) {
                return@setThrottledClickListener
            }
            val popup = ToolbarPopup(
                activity,
                arrayListOf<Pair<String, Int?>>(
                    Pair(activity.getString(2131886563), null),
                    Pair(activity.getString(2131886562), null)
                ),
                WeatherUnitSelectListener(activity, updater)
            )

            // The popup is anchored below the clicked view.
            popup.showBelow(it)
        }
        weatherViewModel.tipLiveData.observe(this, WeatherTipObserver(this))
    }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, 2131100515))
        // An empty string is logged when the extra is absent; start() always passes "Local".
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logEvent("WheatherDetail_Show", "From", from)

        binding.tvCity.text = CityLocator.cityName
        binding.tvUnit.text = WeatherConst.unit

        adapter = SmallNewsAdapter(this, NewsClickHandler(this), NewsImageLoader(this))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null

        weatherViewModel.refresh()

        val news = News().apply { type = "weather" }
        val detailViewModel = newsDetailViewModel
        detailViewModel.viewModelScope.launch(Dispatchers.IO) {
            GetRecommendNewsCoroutine(detailViewModel, news, "weather", "", -1)()
        }

        // Releases any handle from an earlier init() before a new ad replaces it.
        adHandle?.destroy()
        // An ad already cached gets its container sized and divider shown right away; otherwise
        // onAdLoaded does the same later.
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

        val reviewGuideShown = try {
            MMKV.defaultMMKV().decodeBool("show_guide_review", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        // If the review guide was never shown, the guide is due; otherwise grade_view decides. A
        // read exception here yields false.
        val showGuide = try {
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
            // The flag is set before launching, so a repeated init() cannot start a second fetch.
            guideRequested = true
            val viewModel = weatherViewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) { PopupRecommendNewsFetcher(viewModel).fetch() }
        }
    }

    override fun createBinding(parent: ViewGroup?): WeatherActivityBinding {
        // attachToRoot is false because the base class places the view; the root must be a
        // NestedScrollView, or the cast below throws.
        val view = layoutInflater.inflate(2131558468, parent, false)

        // Fails on the first missing child view, naming its resource id
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Arguments follow the binding constructor's order. The views checked inside also blocks
        // are not kept, but a missing one still aborts creation with its resource name.
        return WeatherActivityBinding(
            view as NestedScrollView,
            requireView<AppCompatImageView>(2131361846),
            requireView<ConstraintLayout>(2131361858),
            requireView<View>(2131361918).also { requireView<TextView>(2131362016) },
            requireView<TextView>(2131362017),
            requireView<TextView>(2131362018),
            requireView<ConstraintLayout>(2131362108),
            requireView<CqiView>(2131362173),
            requireView<DayWeatherView>(2131362185),
            requireView<LinearLayout>(2131362329),
            requireView<HourWeatherView>(2131362342),
            requireView<TextView>(2131362343),
            requireView<View>(2131362344).also {
                requireView<AppCompatImageView>(2131362345)
                requireView<AppCompatImageView>(2131362351)
                requireView<AppCompatImageView>(2131362355)
                requireView<AppCompatImageView>(2131362356)
                requireView<AppCompatImageView>(2131362357)
                requireView<AppCompatImageView>(2131362360)
                requireView<AppCompatImageView>(2131362362)
                requireView<AppCompatImageView>(2131362390)
                requireView<AppCompatImageView>(2131362395)
                requireView<AppCompatImageView>(2131362396)
            },
            requireView<AppCompatImageView>(2131362464),
            requireView<LinearLayout>(2131362526),
            requireView<View>(2131362260),
            requireView<RecyclerView>(2131362547),
            requireView<TextView>(2131362844),
            requireView<TextView>(2131362845).also { requireView<TextView>(2131362989) },
            requireView<TextView>(2131363004),
            requireView<TextView>(2131363152),
            requireView<TextView>(2131363153).also { requireView<TextView>(2131363154) },
            requireView<TextView>(2131363155).also {
                requireView<TextView>(2131363156)
                requireView<ConstraintLayout>(2131363219)
            },
            requireView<TextView>(2131363544),
            requireView<TextView>(2131363545),
            requireView<TextView>(2131363546),
            requireView<TextView>(2131363547),
            requireView<TextView>(2131363548),
            requireView<TextView>(2131362643),
            requireView<LinearLayout>(2131363587),
            requireView<WeatherItem>(2131363687),
            requireView<FrameLayout>(2131363688),
            requireView<WeatherItem>(2131363689),
            requireView<WeatherItem>(2131363690),
            requireView<WeatherItem>(2131363691),
            requireView<WeatherItem>(2131363692),
            requireView<WeatherItem>(2131363693),
            requireView<TextView>(2131363694),
            requireView<TextView>(2131363700)
        )
    }

    override fun onBackPressed() {
        // The interstitial is requested before super.onBackPressed() closes the screen; the last
        // argument is null when shouldShowOpenAd() is true and "Design" otherwise.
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
        // The ad handle is destroyed even when init() never ran, since adHandle is null-checked.
        adHandle?.destroy()
    }

    override fun shouldShowBackButton(): Boolean {
        // This screen draws its own back control, actionBack, which calls onBackPressed() so the
        // back interstitial still runs.
        return false
    }

    suspend fun loadBackground(activity: WeatherDetailActivity, weatherType: String, isDay: Boolean) {
        // The background is read on the caller's dispatcher; only applying it switches to the main
        // thread.
        val weatherBackground = MmkvWeatherRepository.getWeatherBackground(weatherType, isDay)
        withContext(Dispatchers.Main) { WeatherBackgroundLoader(weatherBackground ?: "", activity).load() }
    }

    companion object {
        /**
         * Shared by every instance in the process, so one screen showing the guide stops the
         * others from requesting it.
         */
        var isGuideShown = false

        /** Cleared on each splash launch. */
        var isOpened = false

        /**
         * A null activity starts nothing.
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
