/*
 * Shows one news article and runs the toolbar, the top banner ad, a floating listen-aloud window,
 * swipe navigation and back handling around it. init reads the ids from the intent and finishes at
 * once when the auto id is 0. Otherwise it pushes this page onto
 * NewsDetailNavigator.activityStack, wires the view-model and event-bus observers, and starts
 * loading the article on the IO dispatcher. dispatchTouchEvent turns a quick, mostly horizontal
 * drag of at least 100 px into navigation: a leftward drag opens the fragment's previousNews
 * behind an optional interstitial, and a rightward drag goes back through onBackPressed. The flags
 * skipBackHandling, fromSwipe and pendingAction carry a swipe's intent from the touch handler into
 * onBackPressed and onResume. The home button and onDestroy both prune the shared page stack, and
 * readPositions is cleared once that stack is empty.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.media.a_2
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineSettingActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.atan2
import kotlin.properties.Delegates
import newsdetail.ActivityCommentCountLambda
import newsdetail.CheckAgentLambda
import newsdetail.AudioFocusListener
import newsdetail.BaseNewsDetailFragment
import newsdetail.LikeShareEventLambda
import newsdetail.NewsContentFragment
import newsdetail.NewsContentWebFragment
import newsdetail.NewsDetailNavigator
import newsdetail.NewsDetailViewModel
import newsdetail.getNewsById
import newsdetail.ForwardingObserver
import newsdetail.TtsBroadcastClickListener
import newsdetail.TtsFloatViewListener
import follow.ObserverDispatcher
import ui.observers.LiveDataObserver
import interstitial.InterstitialCacheLoader
import app.ads2.AdHelper
import app.ads2.AdListener2
import ads.BannerAdHolder
import ads.BannerSlot
import app.ads2.NewsListAdListener
import app.ads2.SwipeLeftAdListener
import app.ads2.SwipeRightAdListener
import news.ads.AdManager
import news.ads.BannerAdListener2
import reporting.AdEventReporter
import app.http.api.NetworkUtils
import app.news.util.Analytics
import app.news.util.PermissionScopes
import app.news.util.TtsEngineHolder
import app.news.util.dpToPx
import app.news.util.setThrottledClickListener
import app.analytics2.AnalyticsManager
import app.startup.ActivityTracker
import app.newscomment.NewsMenuHelper
import app.newscomment.ToolbarPopup
import app.dialog.TypeFaceFontDialogFragment
import callbacks.MyContentTabStrategy
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import floating.FloatLogger
import floating.FloatMargin
import floating.FloatPlatformProvider
import floating.FloatWindowConfig
import floating.FloatWindowControl
import floating.FloatWindowManager
import app.tts.PlayerViewBinder
import pm.FloatWindowTouchListener
import ui.base.NewsBaseActivity
import ui.binding.CommentPanelBinding

class NewsDetailActivity : NewsBaseActivity<CommentPanelBinding>() {
    companion object {
        /** The screen's delegated properties (backState), as the Java callbacks read them. */
        @JvmField
        val PROPERTIES: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(NewsDetailActivity::backState)
    }

    /**
     * Read here to choose behaviour by subtype. A NewsContentFragment gets the listen button and
     * swipe-to-previous handling. A NewsContentWebFragment gets WebView back navigation, audio
     * focus in onPause and onResume, and WebView teardown in onDestroy. When it is null, all of
     * these are skipped.
     */
    @JvmField var contentFragment: BaseNewsDetailFragment<*>? = null
    /**
     * Set only by a rightward swipe just before onBackPressed. It makes onBackPressed request the
     * NewsDetail_Swipe_Right interstitial instead of the NewsList one, and onBackPressed resets it
     * afterwards.
     */
    private var fromSwipe = false
    /**
     * One-shot flag that onBackPressed reads and clears first. When true, the WebView history step
     * is skipped and the page closes directly. It is set by the home-button unwinding and by the
     * rightward swipe.
     */
    private var skipBackHandling = false
    /**
     * Long-press timer for the current gesture. It is cancelled on the next ACTION_DOWN or
     * ACTION_UP, so a timer from an earlier touch can never flip longPressed.
     */
    private var swipeJob: Job? = null
    /**
     * The callback fires after the value is stored, so backState already holds newValue when it is
     * pushed into the open more menu. Assigning the same value again does nothing.
     */
    var backState: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            moreMenu?.updateState(backState)
        }
    }
    /**
     * Article handed to NewsMenuHelper when the more menu is built; the menu may receive null.
     */
    @JvmField var news: News? = null
    /**
     * Main key for this page. 0 means the intent carried no article, and init finishes in that
     * case.
     */
    @JvmField var newsAutoId = 0L
    /**
     * Origin id that goes with the auto id; updateTtsIcon matches it against the TTS receiver's
     * current news.
     */
    @JvmField var newsId = 0L
    /**
     * from and searchKey are only carried along and forwarded to
     * NewsDetailNavigator.openFromHistory when the previous news is opened.
     */
    @JvmField var from = 0
    @JvmField var searchKey = ""
    @JvmField var upEventFrom = ""
    /**
     * Stays -1 when the intent has no INTENT_KEY_PREFERENCE_ID extra.
     */
    @JvmField var preferenceId = -1
    /**
     * Captured once in init; true means the page was built in night mode. onConfigurationChanged
     * compares it with the system night mask to decide on recreate.
     */
    private var nightMode = false
    val viewModel by viewModels<NewsDetailViewModel>()

    private var moreMenu: ToolbarPopup? = null

    private var fontSizePanel: TypeFaceFontDialogFragment? = null

    /**
     * Stays null for VIP users, when the banner is skipped, or when showBanner returns null;
     * onDestroy destroys it only if set.
     */
    private var adBanner: BannerAdHolder? = null
    /**
     * Set in onPause when focus is requested for a web page and cleared in onResume after
     * abandoning it. A non-null manager therefore means a focus request is outstanding.
     */
    private var audioManager: AudioManager? = null
    private var audioFocusListener: AudioFocusListener? = null

    override fun init() {
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0f)

        InterstitialCacheLoader(this, 1)

        nightMode = NewsApplication.isDayNightMode()
        intent.getBooleanExtra("INTENT_KEY_REPORT_READ_EVENT", true)
        from = intent.getIntExtra("INTENT_KEY_FROM", 0)
        searchKey = intent.getStringExtra("INTENT_KEY_SEARCH_KEY") ?: ""
        upEventFrom = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM") ?: ""
        setToolbarTitle("")
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.ic_toolbar_more)
        mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
        mToolbarBinding.actionLeftMainMenu.apply {
            setImageResource(R.drawable.ic_toolbar_left_menu)
            visibility = View.VISIBLE
        }
        mToolbarBinding.actionRightViceMenu.apply {
            setImageResource(R.drawable.ic_toolbar_share)
        }
        newsAutoId = intent.getLongExtra("intent_key_news_auto_id", 0L)
        newsId = intent.getLongExtra("intent_key_news_id", 0L)
        intent.getLongExtra("news_from_new_id", 0L)
        preferenceId = intent.getIntExtra("INTENT_KEY_PREFERENCE_ID", -1)

        // This check comes before the stack push, the observers and the load. A page opened
        // without an auto id therefore finishes without touching shared navigator state.
        if (newsAutoId == 0L) {
            finish()
            return
        }

        // Held as a WeakReference so the shared stack does not keep a destroyed page alive;
        // onDestroy removes this entry again.
        NewsDetailNavigator.activityStack.addLast(WeakReference(this))
        // Only the first page opened for an auto id records its origin id. A second page for the
        // same article leaves the stored value unchanged.
        if (!NewsDetailNavigator.readPositions.containsKey(newsAutoId)) {
            NewsDetailNavigator.readPositions[newsAutoId] = newsId
        }

        // Each observer is bound with this activity as lifecycle owner, so LiveData delivers only
        // while the page is active and drops the observers on destroy.
        viewModel.detailNews.observe(this, ObserverDispatcher(this, 1))
        viewModel.pageCount.observe(this, ForwardingObserver(this, 0))
        viewModel.badgeCount.observe(this, LiveDataObserver(this, 1))
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, LikeShareEventLambda(this)
        )
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name, Dispatchers.Main.immediate,
            ActivityCommentCountLambda(this)
        )
        // Two separate coroutines in lifecycleScope, so loading the article and the agent check
        // run in parallel on IO. Both are cancelled with the scope if the page is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.getNewsById(newsAutoId)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            CheckAgentLambda()()
        }

        // Banner flow for non-VIP users. When a skip reason exists, only the skip event is logged
        // and no banner is requested. initFailed wins over NotNetwork when both apply, because
        // initialization is checked first.
        if (!AdHelper.isVipUser()) {
            val skipReason = when {
                !AdHelper.adsInitialized -> "initFailed"
                !NetworkUtils.isNetworkAvailable(NewsApplication.instance.applicationContext) -> "NotNetwork"
                else -> null
            }

            if (skipReason != null) {
                Analytics.logEvent(
                    "Sum_Banner_Skip", "Location", "NewsDetails_Top", "SkipType", skipReason
                )
            } else {
                Analytics.logEvent("Sum_Banner_Should_Show", "Location", "NewsDetails_Top")

                val adContainer = binding.rlAd
                val slot = BannerSlot(null, adContainer, 0)
                val bannerLoader = AdManager.bannerLoader
                // Report whether the banner cache is ready for this placement
                if (bannerLoader.isReady()) {
                    AdEventReporter.reportCacheState(bannerLoader.config.placementId, "NewsDetails_Top", 1)
                } else {
                    AdEventReporter.reportCacheState(bannerLoader.config.placementId, "NewsDetails_Top", 8)
                }
                // show is called on the slot up front only when a cached ad already exists;
                // otherwise it is left to the banner listener.
                if (bannerLoader.getCachedAd() != null) {
                    slot.show()
                }
                val color = ContextCompat.getColor(adContainer.context, R.color.color_window_bg)
                val bannerListener = BannerAdListener2(slot, adContainer)
                // showBanner may return null, in which case adBanner stays null and onDestroy has
                // nothing to destroy.
                adBanner = bannerLoader.showBanner(
                    adContainer,
                    color,
                    "NewsDetails_Top",
                    bannerListener
                )?.let { BannerAdHolder(it) }
            }
        } else {
            adBanner = null
        }
    }

    override fun createBinding(container: ViewGroup?) =
        CommentPanelBinding.inflate(layoutInflater, container, false)

    override fun afterViewBound() {
        // Font dialog results come back under typeface_font_request_key. With this activity as
        // lifecycle owner, they are delivered only while it is at least started.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key", this, MyContentTabStrategy(this)
        )

        // Unwinds every open detail page. The newest entry is popped and sent back with
        // skipBackHandling set, so it closes instead of stepping back in its WebView. Then every
        // remaining entry is finished and dropped, and the read positions are cleared. An
        // exception is printed and the rest of the unwinding is skipped.
        mToolbarBinding.actionLeftMainMenu.setThrottledClickListener {
            val event = "Back_Home_Click"
            if (!TextUtils.isEmpty(event)) {
                AnalyticsManager.instance.submitRawEvent(event, null)
                if (!TextUtils.isEmpty(event)) {
                    a_2.c(NewsApplication, event, null)
                }
            }
            try {
                // Close the top detail page, then finish the rest of the detail stack
                if (NewsDetailNavigator.activityStack.size > 0) {
                    // Removed before onBackPressed, so when that page is destroyed its own
                    // onDestroy finds no entry left to remove.
                    val reference = NewsDetailNavigator.activityStack.removeLast()
                    val activity = reference.get()
                    if (activity != null) {
                        activity.skipBackHandling = true
                        activity.onBackPressed()
                    }
                }
                // Entries whose page was already collected return null from get and are removed as
                // well, so the stack ends empty.
                val iterator = NewsDetailNavigator.activityStack.iterator()
                while (iterator.hasNext()) {
                    val reference = iterator.next()
                    reference.get()?.finish()
                    iterator.remove()
                }
                NewsDetailNavigator.readPositions.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mToolbarBinding.actionRightViceMenu2.setThrottledClickListener {
            // Only a NewsContentFragment reacts; taps on any other content do nothing. The
            // paragraphs are synced to TTS first, the floating player is created once, the icon is
            // refreshed and a play broadcast marked fromNewsDetail is sent.
            val fragment = contentFragment
            if (fragment is NewsContentFragment) {
                fragment.syncParagraphsToTts()
                Analytics.logEvent("Sum_ListenNewsIcon_Click")
                // The floating player is built only when no control is registered under the tag
                // tts, so later taps reuse the existing window.
                if (FloatWindowManager.controls["tts"] == null) {
                    Analytics.logEvent("Sum_ListenNewsApp_AppIcon_Show")
                    val margin = FloatMargin()
                    val whiteList = ArrayList<Class<*>>()
                    // Only the white list is filled; the black list stays empty.
                    val blackList = ArrayList<Class<*>>()
                    whiteList.addAll(
                        listOf(
                            AboutActivity::class.java, BrowserModeActivity::class.java,
                            DiscoveryMediaActivity::class.java, LanteTixActivity::class.java,
                            FollowedMediaActivity::class.java, HotNewsActivity::class.java,
                            ImageViewerActivity::class.java, LoginActivity::class.java,
                            MainActivity::class.java, MediaDetailActivity::class.java,
                            NewsDetailActivity::class.java, SelbeRelActivity::class.java,
                            OfflineSettingActivity::class.java, PermissionManagerActivity::class.java,
                            PreferenceSettingsActivity::class.java, PrivacyTermsActivity::class.java,
                            ReadNewsActivity::class.java, SearchActivity::class.java,
                            TopicActivity::class.java, VipActivity::class.java,
                            WeatherDetailActivity::class.java, LocationActivity::class.java,
                            AllCommunityGuidelinesActivity::class.java, RepliesListActivity::class.java
                        )
                    )
                    val clickListener = TtsBroadcastClickListener.instance
                    val scrollListener = FloatWindowTouchListener()
                    // Worked example for a screen where 66 dp is 132 px. offsetX = 132 + 12 + 12 =
                    // 156 and is stored as -156. offsetY = 12 + 0 + 12 = 24. The edge offset and
                    // every border margin are 12.
                    val floatSize = 66.dpToPx()
                    val edge = Math.abs(12f)
                    margin.right = Math.abs(12f)
                    margin.top = Math.abs(12f)
                    margin.bottom = Math.abs(12f)
                    val viewListener = TtsFloatViewListener(this)
                    val config = FloatWindowConfig("tts", blackList, whiteList, false, clickListener)
                    val offsetX = floatSize + margin.right + edge
                    val offsetY = margin.top + 0f + edge
                    config.enableFx = true
                    config.layoutId = R.layout.layout_float_tts
                    config.gravity = 4
                    config.offsetX = -offsetX
                    config.offsetY = offsetY
                    config.edgeOffset = edge
                    config.enableEdgeAdsorption = true
                    config.enableAnimation = true
                    config.borderMargin = margin
                    config.enableTouch = true
                    config.enableSaveDirection = false
                    config.enableClickListener = true
                    config.viewListener = viewListener
                    config.scrollListener = scrollListener
                    config.logTag = "tts"
                    // With logTag tts, the logger name becomes FloatingX-app-tts.
                    val tag = "app-" + config.logTag
                    config.logger = FloatLogger("FloatingX-$tag")
                    // Replace any floating window already registered under the same tag
                    if (!FloatWindowManager.controls.isEmpty()) {
                        FloatWindowManager.controls[config.tag]?.cancel()
                    }
                    // The control is stored under the config tag. enableFx is set true above, so
                    // registerLifecycle runs every time this branch creates a window.
                    val control = FloatWindowControl(config, FloatPlatformProvider())
                    FloatWindowManager.controls[config.tag] = control
                    if (config.enableFx) {
                        FloatWindowManager.registerLifecycle()
                    }
                }
                f0_2.d().launch {
                    updateTtsIcon(newsId)
                }
                val context = NewsApplication.instance
                val intent = TTSPushReceiver.buildPlayIntent()
                intent.putExtra("fromNewsDetail", true)
                context.sendBroadcast(intent)
            }
        }
        mToolbarBinding.actionRightViceMenu.setThrottledClickListener {
            // The dialog fragment is created on the first tap and reused after that; its result
            // returns through the listener registered at the start of this method.
            val event = "Sum_NewsDetail_Menu_ChangeSize_Click"
            if (!TextUtils.isEmpty(event)) {
                AnalyticsManager.instance.submitRawEvent(event, null)
                if (!TextUtils.isEmpty(event)) {
                    a_2.c(NewsApplication, event, null)
                }
            }
            if (fontSizePanel == null) {
                fontSizePanel = TypeFaceFontDialogFragment()
            }
            fontSizePanel?.showDialog(this.supportFragmentManager)
        }
        mToolbarBinding.actionRightMainMenu.setThrottledClickListener {
            // A new popup is built on every tap and replaces the old reference. It gets the
            // current backState before it is shown below the button, and later backState changes
            // reach it through the observable delegate.
            moreMenu = NewsMenuHelper.showNewsMenu(
                news, this, true, mToolbarBinding.actionRightMainMenu,
                NewsDetailMenuClickAction(this@NewsDetailActivity)
            )
            moreMenu?.updateState(backState)
            moreMenu?.showBelow(mToolbarBinding.actionRightMainMenu)
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, TTSPlayEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: TTSPlayEvent ->
            FloatWindowManager.controls["tts"]?.view?.let { PlayerViewBinder(event.isPlay, event.isPlay).bind(it) }
            if (TTSPushReceiver.isCurrentNewsPending()) {
                // Skipped for a finishing or destroyed page, because the update runs in
                // PermissionScopes.defaultScope rather than in lifecycleScope.
                if (!isFinishing && !isDestroyed) {
                    PermissionScopes.defaultScope.launch {
                        withContext(Dispatchers.Main) {
                            updateTtsIcon(newsId)
                        }
                    }
                }
            } else {
                mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_tts_idle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: the audio focus requested while a web page was paused is abandoned
        // here, and the manager is cleared.
        if (contentFragment != null) {
            if (contentFragment is NewsContentWebFragment) {
                if (audioManager != null) {
                    audioManager?.abandonAudioFocus(audioFocusListener)
                    audioManager = null
                }
            }
        }

        // Records the real orientation so onConfigurationChanged is not misled by its landscape
        // default. Example: resuming in portrait stores portrait, so a later night-mode change in
        // portrait reaches the night-mode check instead of being taken for a rotation.
        lastOrientation2 = resources.configuration.orientation

        // The global current ids are set only for a real article; onBackPressed resets both to -1.
        if (newsAutoId != 0L) {
            NewsApplication.currentNewsAutoId = newsAutoId
            NewsApplication.currentOriginId = newsId
        }

        // An interstitial was shown on swipe: open the pending news now
        if (pendingAction == 0) {
            val fragment = contentFragment
            if (fragment is NewsContentFragment) {
                fragment.previousNews?.let {
                    NewsDetailNavigator.openFromHistory(
                        this, it, from, searchKey, newsAutoId,
                        fragment.loadParam, fragment.newsFromNewId, fragment.preferenceId
                    )
                }
            }
            // Reset to -1 so the pending open runs at most once, even when previousNews is null or
            // the content is not a NewsContentFragment.
            pendingAction = -1
        }

        // The icon is refreshed on every resume, so a change in TTS state made while this page was
        // hidden shows up.
        updateTtsIcon(newsId)

        // A stored flag asks this page to reload its theme. When set, the tracker is marked as
        // theme-changed, recreate is posted to the main thread, and the flag is written back to
        // false so the recreated page does not recreate again. Read or write failures are printed,
        // and the flag is then treated as unset.
        val isChangeNightMode = try {
            MMKV.defaultMMKV().decodeBool("change_daynight_news_detail_page", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (isChangeNightMode) {
            ActivityTracker.firstResume = false
            ActivityTracker.themeChanged = true
            PermissionScopes.defaultScope.launch {
                withContext(Dispatchers.Main) {
                    recreate()
                }
            }
        }
        if (isChangeNightMode) {
            try {
                MMKV.defaultMMKV().encode("change_daynight_news_detail_page", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (contentFragment != null) {
            // Only when a web page is shown, transient audio focus is requested on the music
            // stream with the shared listener. The manager is kept so onResume abandons the same
            // request.
            if (contentFragment is NewsContentWebFragment) {
                val systemService = getSystemService(AUDIO_SERVICE) as AudioManager?
                audioManager = systemService
                audioFocusListener = AudioFocusListener.instance
                systemService?.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }
        }
    }

    override fun onDestroy() {
        // Removes every entry that points at this page, however many there are; entries already
        // collected are left for others to prune.
        if (NewsDetailNavigator.activityStack.size > 0) {
            val iterator = NewsDetailNavigator.activityStack.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next().get()
                if (activity != null && activity == this) {
                    iterator.remove()
                }
            }
        }
        // Read positions therefore live only while at least one detail page is on the stack.
        if (NewsDetailNavigator.activityStack.isEmpty()) {
            NewsDetailNavigator.readPositions.clear()
        }
        if (contentFragment != null) {
            // The web fragment's WebView is destroyed and its reference set to null before
            // super.onDestroy. The banner and the menu are released after it.
            if (contentFragment is NewsContentWebFragment) {
                val webView = (contentFragment as NewsContentWebFragment).webView
                webView?.destroy()
                (contentFragment as NewsContentWebFragment).webView = null
            }
        }
        super.onDestroy()
        adBanner?.destroy()
        moreMenu?.dismissIfShowing()
    }

    fun isTranslateBtnEnable(enable: Boolean) {
        // Goes through the observable backState, so an open more menu is updated at once.
        backState = enable
    }

    fun setLikeShareVisible(visible: Boolean) {
        if (visible) {
            binding.likeShareView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden like/share view takes no layout space.
            binding.likeShareView.visibility = View.GONE
        }
    }

    private var downX = 0f
    private var upX = 0f
    private var downY = 0f
    private var upY = 0f
    private var longPressed = false
    /**
     * Swipe thresholds: at least 100 px of horizontal travel in event coordinates, and at most 30
     * degrees away from the horizontal.
     */
    private val minSwipeDistance = 100
    private val maxSwipeAngle = 30
    /**
     * -1 means nothing is pending. 0 is set by the left-swipe ad listener when the interstitial is
     * shown, so onResume opens the previous news once the ad screen returns.
     */
    var pendingAction = -1

    /**
     * Sees every touch before the view tree and adds navigation only on ACTION_UP. The event is
     * still passed to super on every path. Only when an exception is thrown is it swallowed and
     * false returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            ev?.apply {
                val rootView = findViewById<View>(android.R.id.content)
                if (rootView != null) {
                    // Touches inside the view tagged for the hot-detail header, or inside the
                    // image/web container, go straight to the views and never update the swipe
                    // state.
                    if (isTouchInTaggedView(rootView, ev, "swipe_ignore_hot_detail_header_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }

                    if (isTouchInTaggedView(rootView, ev, "swipe_ignore_image_web_container_tag")) {
                        return super.dispatchTouchEvent(ev)
                    }
                }

                when (action) {
                    // Records the start point and restarts the long-press timer. lifecycleScope
                    // runs on the main thread, so the timer shares longPressed with this handler
                    // without races.
                    MotionEvent.ACTION_DOWN -> {
                        downX = this.x
                        downY = this.y
                        swipeJob?.cancel()
                        swipeJob = lifecycleScope.launch {
                            longPressed = false
                            delay(ViewConfiguration.getLongPressTimeout().toLong())
                            longPressed = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        swipeJob?.cancel()
                        // A finger held past the system long-press timeout is never treated as a
                        // swipe.
                        if (longPressed) return super.dispatchTouchEvent(ev)
                        upX = this.x
                        upY = this.y
                        // Worked example: dx = 200 and dy = 50 give about 14 degrees, which is
                        // under 30, and 200 is at least 100, so it is a swipe. dx = 200 and dy =
                        // 150 give about 37 degrees, and the touch is passed on as a scroll.
                        val calcSlope = atan2(Math.abs(upY - downY), Math.abs(upX - downX))
                        val slope = Math.toDegrees(calcSlope.toDouble())
                        if (slope > maxSwipeAngle) { // can scroll
                            return super.dispatchTouchEvent(this)
                        }

                        if (Math.abs(upY - downY) > Math.abs(upX - downX)) {
                            return super.dispatchTouchEvent(this)
                        }
                        if (Math.abs(upX - downX) < minSwipeDistance) { //distance
                            return super.dispatchTouchEvent(this)
                        }
                        // downX greater than upX means the finger moved left, which opens the
                        // fragment's previous news. A rightward move goes back instead.
                        if (downX > upX) {
                            lifecycleScope.launch {
                                val activity = this@NewsDetailActivity
                                activity.contentFragment?.let { fragment ->
                                    val listener = object : AdListener2 {
                                        override fun onAdLoaded() {
                                        }

                                        override fun onAdShown(adSource: Int) {
                                            activity.pendingAction = 0
                                        }

                                        override fun onAdClosed(skipAction: Boolean) {
                                            if (skipAction) {
                                                return
                                            }
                                            fragment.previousNews?.let {
                                                NewsDetailNavigator.openFromHistory(
                                                    activity, it, activity.from, activity.searchKey,
                                                    activity.newsAutoId, fragment.loadParam,
                                                    activity.newsId, activity.preferenceId
                                                )
                                            }
                                        }

                                        override fun onAdClicked(platformId: Int) {
                                        }
                                    }
                                    // VIP users open at once without an ad. For others, a false
                                    // return from showInterstitial also opens at once. Design is
                                    // passed as the last argument only when shouldShowOpenAd is
                                    // false.
                                    if (AdHelper.isVipUser()) {
                                        listener.onAdClosed(false)
                                    } else if (!AdHelper.showInterstitial(
                                            activity, "NewsDetail_Swipe_Left",
                                            SwipeLeftAdListener(listener, activity),
                                            if (AdHelper.shouldShowOpenAd()) null else "Design"
                                        )
                                    ) {
                                        listener.onAdClosed(false)
                                    }
                                }
                            }
                        } else {
                            lifecycleScope.launch {
                                // Both flags are set before the call, so onBackPressed closes the
                                // page without stepping back in WebView history and requests the
                                // swipe-right interstitial.
                                fromSwipe = true
                                skipBackHandling = true
                                onBackPressed()
                            }
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Order matters. The one-shot skip flag is read and cleared first. A visible WebView with
     * history steps back and stops there. Otherwise the result and the global current-news state
     * are reset, an interstitial is requested for the swipe or list placement, and the page
     * closes.
     */
    override fun onBackPressed() {
        val shouldSkip = skipBackHandling
        skipBackHandling = false
        if (!shouldSkip) {
            val fragment = contentFragment
            if (fragment is NewsContentWebFragment) {
                val webView = fragment.webView
                if (webView != null) {
                    var rect = Rect()
                    val visible = webView.getGlobalVisibleRect(rect)
                    // A WebView that is not on screen makes back close the page, even when the
                    // WebView still has history.
                    if (visible && webView.canGoBack()) {
                        webView.goBack()
                        return
                    }
                }
            }
        }
        // The result is set before super.onBackPressed so the caller receives it when this page
        // finishes.
        setResult(50002)
        NewsApplication.sessionStartTime = 0L
        NewsApplication.currentNewsAutoId = -1L
        NewsApplication.currentOriginId = -1L

        if (fromSwipe) {
            if (!AdHelper.isVipUser()) {
                AdHelper.showInterstitial(this, "NewsDetail_Swipe_Right", SwipeRightAdListener(this),
                    if (!AdHelper.shouldShowOpenAd()) "Design" else null)
            }
        } else {
            if (!AdHelper.isVipUser())
            AdHelper.showInterstitial(this, "NewsList", NewsListAdListener(this),
                if (!AdHelper.shouldShowOpenAd()) "Design" else null)
        }

        // Cleared so the next ordinary back press uses the NewsList placement.
        fromSwipe = false
        super.onBackPressed()
    }

    private fun isTouchInTaggedView(container: View, event: MotionEvent, tag: String): Boolean {
        // Returns false when no view carries the tag. findViewWithTag returns only the first match
        // in the tree.
        val target = container.findViewWithTag<View>(tag) ?: return false

        val rect = Rect()
        // A fully hidden view leaves the rect empty, so no touch can fall inside it.
        target.getGlobalVisibleRect(rect)

        return rect.contains(event.x.toInt(), event.y.toInt())
    }

    /**
     * The landscape default holds only until onResume stores the real orientation.
     */
    private var lastOrientation2 = Configuration.ORIENTATION_LANDSCAPE
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            //切换屏幕方向不要重建当前 Activity
            if (lastOrientation2 != newConfig.orientation) {
                lastOrientation2 = newConfig.orientation
                return
            }
            // Only night-mode changes lead to a rebuild. The page is recreated when the system
            // night mask disagrees with nightMode, and an undefined mask counts as day. Example:
            // with nightMode true, a switch to UI_MODE_NIGHT_NO recreates the page.
            when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    if (nightMode) {
                        recreate()
                    }
                }

                Configuration.UI_MODE_NIGHT_YES -> {
                    if (!nightMode) {
                        recreate()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model outlives recreation, so badgeCount is reset to null each time state is
        // saved, and a recreated page does not start from the old count.
        viewModel.badgeCount.value = null
    }

    fun updateTtsIcon(newId: Long?) {
        // Shows the playing icon only when the TTS engine is speaking and this article is the one
        // TTS is on. With an id, that id must equal TTSPushReceiver.currentNews.newsId. With null,
        // isCurrentNewsPending decides. Example: speaking, currentNews id 42 and newId 42 give
        // playing; newId 41, or a silent engine, gives idle.
        var isCurrentNewsPending = true
        if (newId != null) {
            val currentNews = TTSPushReceiver.currentNews
            isCurrentNewsPending = currentNews != null && newId == currentNews.newsId
        } else {
            isCurrentNewsPending = TTSPushReceiver.isCurrentNewsPending()
        }
        if (TtsEngineHolder.tts?.isSpeaking == true) {
            if (isCurrentNewsPending == true) {
                mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_tts_playing)
            } else {
                mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_tts_idle)
            }
        } else {
            mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_tts_idle)
        }
    }
}
