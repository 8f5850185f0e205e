/*
 * Shows a news link in a CustomWebView added at runtime, together with a progress bar, a font-size
 * dialog, a toolbar menu and a pulsing more-news button. The News, its source and the ad flag
 * arrive as intent extras from createIntent or openMediaHome. init reads them and builds the web
 * view, and onNewIntent reloads that same web view from new extras. onResume posts the first pulse
 * after three seconds, and the end of each round posts an AnimationRepeatRunnable that starts the
 * next round with a higher count. onDestroy releases the web view, the menu, the animator and both
 * pending pulse runnables.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job
import app.ads2.AdHelper
import app.analytics2.AnalyticsManager
import ui.base.NewsBaseActivity
import callbacks.MyContentTabStrategy
import ui.binding.LoadingButtonBinding
import app.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.newscomment.ToolbarPopup
import app.newscomment.NewsMenuHelper
import newsdetail.ScrollChangeListener
import app.news.util.Analytics
import app.news.util.copyTextToClipboard
import app.news.util.setThrottledClickListener
import app.news.util.applyForceDark
import app.webview.CustomWebView
import app.webview.ProgressCallback

class NewsLinkActivity : NewsBaseActivity<LoadingButtonBinding>() {
    companion object {
        fun openMediaHome(context: Context, mediaName: String, homeUrl: String) {
            val intent = Intent(context, NewsLinkActivity::class.java)
            val news = News()
            news.title = mediaName
            news.linkUrl = "https://$homeUrl"
            intent.putExtra("INTENT_KEY_NEWS", news)
            context.startActivity(intent)
        }

        /**
         * init and onNewIntent read back these three extras; setting showBeforeAd to true stops
         * onBackPressed from showing the read-more ad.
         */
        fun createIntent(
            context: Context,
            news: News?,
            fromMore: String?,
            showBeforeAd: Boolean,
        ): Intent {
            val intent = Intent(context, NewsLinkActivity::class.java)
            intent.putExtra("INTENT_KEY_FROM_MORE", fromMore)
            intent.putExtra("INTENT_KEY_NEWS", news)
            intent.putExtra("INTENT_KEY_SHOW_BEFORE_AD", showBeforeAd)
            return intent
        }
    }

    private var news: News? = null
    private var newsMenu: ToolbarPopup? = null
    @JvmField var loadCount = 0
    @JvmField var isPageLoaded = false
    @JvmField var isPaused = false
    @JvmField var webViewHolder: Job? = null
    @JvmField var webView: CustomWebView? = null
    private var fontSizeDialog: TypeFaceFontDialogFragment? = null
    /**
     * Stored font gear; it is 1 both when the key is absent and when reading MMKV throws.
     */
    private var fontSize = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
    } catch (e: Exception) {
        e.printStackTrace()
        1
    }

    /**
     * An empty value means the page was not opened from a tagged source, and the more-news click
     * then logs From as Media.
     */
    private var fromSource = ""
    private var animatorSet: AnimatorSet? = null
    /**
     * Holds the most recently posted repeat so onDestroy can cancel it.
     */
    private var pulseRepeatRunnable: Runnable? = null
    /**
     * Kept as a single instance so onDestroy can remove exactly the callback that onResume posted.
     */
    private val pulseStartRunnable = Runnable { startPulseAnimation(1) }
    private var showBeforeAd = false

    @JvmName("setFontSize1")
    fun setFontSize(size: Int) {
        // The change event is posted only when the size is new, but the zoom is applied every
        // time, so init can restore the stored size without announcing a change.
        if (fontSize != size) {
            val event = NewsFontChangeEvent()
            EventBusHolder.get()?.post(NewsFontChangeEvent::class.java.name, event)
            fontSize = size
        }
        CustomWebView.applyTextZoom(size, webView)
    }

    fun startPulseAnimation(count: Int) {
        if (isFinishing || isDestroyed) return
        // Any error while building or starting the animation is swallowed, and the button simply
        // stays still.
        try {
            // Five keyframes make four equal steps. With the 1500 ms duration, each cycle grows to
            // 1.1 over 375 ms, shrinks back over 375 ms and then rests for 750 ms.
            val scaleX = ObjectAnimator.ofFloat(binding.actionMoreNews, View.SCALE_X, 1.0f, 1.1f, 1.0f, 1.0f, 1.0f )
            val scaleY = ObjectAnimator.ofFloat(binding.actionMoreNews, View.SCALE_Y, 1.0f, 1.1f, 1.0f, 1.0f, 1.0f)
            // With 20 repeats, each round plays 21 cycles, about 31.5 seconds.
            scaleX.repeatCount = 20 // 重复次数
            scaleY.repeatCount = 20

            animatorSet = AnimatorSet().apply {
                play(scaleX).with(scaleY)
            }
            animatorSet?.interpolator = LinearInterpolator()
            animatorSet?.duration = 1500
            animatorSet?.start()
            animatorSet?.addListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Rounds start at 1, and the chain stops after the round whose count is above
                    // 10. One chain therefore plays 11 rounds, each starting 1.5 seconds after the
                    // previous one ends.
                    if (isFinishing || isDestroyed || count > 10) return
                    val next = AnimationRepeatRunnable(this@NewsLinkActivity, count)
                    pulseRepeatRunnable = next
                    binding.actionMoreNews.postDelayed(next, 1500)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        } catch (e: Throwable) {
            // NO-OP
        }
    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.ic_article_back)
        mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.ic_news_font_setting)

        news = intent.getParcelableExtra("INTENT_KEY_NEWS")
        // Without a News extra, setup stops after the toolbar. No web view is created, so every
        // later webView call does nothing.
        if (news == null) {
            return
        }
        fromSource = intent.getStringExtra("INTENT_KEY_FROM_MORE") ?: ""
        showBeforeAd = intent.getBooleanExtra("INTENT_KEY_SHOW_BEFORE_AD", false)
        webView = CustomWebView(this)
        // -1 is MATCH_PARENT, so the web view fills the status layout in both directions.
        binding.statusLayout.addView(webView, LinearLayout.LayoutParams(-1, -1))
        applyForceDark(this, webView)
        news?.let {
            webView?.loadUrl(it.linkUrl)
            // Tapping the displayed title copies its text to the clipboard.
            showBgTitle(it.linkUrl) { view ->
                copyTextToClipboard(this, view as TextView)
            }
        }

        webView?.setProgressListener(object : ProgressCallback {
            override fun onProgress(newProgress: Int) {
                binding.loadingBar.progress = newProgress
                // The bar hides only at exactly 100 and shows again on any lower value, for
                // example when a new page starts loading.
                if (newProgress == 100) {
                    binding.loadingBar.visibility = View.GONE
                } else {
                    binding.loadingBar.visibility = View.VISIBLE
                }
            }

            override fun isReady() {
            }
        })
        webView?.setOnScrollChangeListener(ScrollChangeListener(this))
        // Applies the stored font size to the newly created web view.
        setFontSize(fontSize)

        binding.actionMoreNews.setThrottledClickListener {
            if (!TextUtils.isEmpty(fromSource)) {
                Analytics.logEvent("Sum_OfficialWebsite_MoreNews_Click",
                    "From",
                    fromSource)
            } else {
                Analytics.logEvent("Sum_OfficialWebsite_MoreNews_Click", "From", "Media")
            }

            // The more-news button leaves through the same back path, so the read-more ad rule
            // applies here too.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // When showBeforeAd is set, leaving the page skips the read-more ad.
        if (!showBeforeAd) {
            AdHelper.showReadMoreAd(this, false, null)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroying the web view is guarded, so a failure there does not skip the rest of the
        // cleanup.
        try {
            webView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newsMenu?.dismissIfShowing()
        // Listeners are removed before cancel because cancelling ends the set and would otherwise
        // run onAnimationEnd, which can post another repeat.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        binding.actionMoreNews.removeCallbacks(pulseStartRunnable)
        pulseRepeatRunnable?.let { binding.actionMoreNews.removeCallbacks(it) }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        // An intent without a News extra leaves the current page, source and ad flag untouched.
        val parcelableExtra = intent.getParcelableExtra<News>("INTENT_KEY_NEWS") ?: return
        news = parcelableExtra
        fromSource = intent.getStringExtra("INTENT_KEY_FROM_MORE") ?: ""

        showBeforeAd = intent.getBooleanExtra("INTENT_KEY_SHOW_BEFORE_AD", false)
        // Reuses the existing web view; if init returned early there is no web view and nothing
        // loads.
        news?.let {
            webView?.loadUrl(it.linkUrl)
            showBgTitle(it.linkUrl) { view ->
                copyTextToClipboard(this, view as TextView)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Every resume schedules a new pulse chain to start three seconds later.
        binding.actionMoreNews.postDelayed(pulseStartRunnable, 3000)
    }

    override fun createBinding(parent: ViewGroup?): LoadingButtonBinding {
        val view = layoutInflater.inflate(R.layout.activity_news_link, parent, false)
        // missingId is moved ahead before each lookup, so the exception names the first view that
        // is absent.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (button != null) {
            missingId = R.id.content
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content)
            if (layout != null) {
                missingId = R.id.load_progress
                val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.load_progress)
                if (bar != null) {
                    return LoadingButtonBinding(view as ConstraintLayout, button, layout, bar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun afterViewBound() {
        mToolbarBinding.actionRightViceMenu.setThrottledClickListener {
            // Report the click to both analytics channels
            if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_ChangeSize_Click")) {
                AnalyticsManager.instance.submitRawEvent("Sum_NewsDetail_Menu_ChangeSize_Click", null)
                val companion = NewsApplication.Companion
                companion.getInstance()
                if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_ChangeSize_Click")) {
                    android.support.v4.media.a_2.c(companion, "Sum_NewsDetail_Menu_ChangeSize_Click", null)
                }
            }

            // The dialog is created on the first tap and reused on later taps.
            if (fontSizeDialog == null) {
                fontSizeDialog = TypeFaceFontDialogFragment()
            }
            fontSizeDialog?.showDialog(supportFragmentManager)
        }
        mToolbarBinding.actionRightMainMenu.setThrottledClickListener {
            // The popup is built with the news that is current at the first tap; later taps only
            // show it again below the button.
            if (newsMenu == null) {
                newsMenu = NewsMenuHelper.showNewsMenu(news, this, false, mToolbarBinding.actionRightMainMenu) {
                }
            } else {
                newsMenu?.showBelow(mToolbarBinding.actionRightMainMenu)
            }
        }
        // Results under this key go to MyContentTabStrategy while this activity is at least
        // started.
        supportFragmentManager.setFragmentResultListener("typeface_font_request_key", this, MyContentTabStrategy(this))
    }
}
