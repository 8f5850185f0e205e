/*
 * Shows a card at the bottom of the screen that promotes a single deep-linked news item, at most
 * once while the persisted flag stays set. Callers first pass the item to setData, which preloads
 * its cover image and reports through onResult whether the popup is worth showing. Then
 * showAsDropDown checks the flag, clears the stored deep-link state, binds the item and displays
 * the card. Tapping the item opens its detail screen and dismisses the popup after a short delay,
 * while tapping the card closes it, and both paths log analytics events. The status bar color in
 * effect at the first show is restored when the popup is dismissed.
 */
package app.newscomment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsManager
import app.kotlin.internal.AppUtils
import app.news.util.Analytics
import app.news.util.PermissionScopes
import app.news.util.bindCoverImage
import app.news.util.setThrottledClickListener
import newsdetail.NewsDetailNavigator
import app.http.api.NetworkUtils
import app.startup.ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.android.billingclient.api.f0_2
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.request.RequestListener
import ui.binding.ProfileCardBinding

class DeepLinkNewsPop(val activity: FragmentActivity) : BasePopup(activity) {
    /**
     * Last item accepted by setData. An incoming item with the same id is ignored, and
     * showAsDropDown shows nothing while this is null.
     */
    var news: News? = null
    /**
     * Ensures the status bar color is captured, and the restoring dismiss listener registered,
     * only on the first show of this instance.
     */
    var isCoroutineStarted: Boolean = false
    var binding: ProfileCardBinding? = null
    // Set by NetworkStateHandler when the network comes back.
    var networkConnected = false

    /**
     * Ignores the anchor's position and shows the card at the bottom of the anchor's window
     * instead of as a dropdown. Nothing appears when the popup is already showing, the anchor is
     * null, the deep_link_dialog_show flag is already true or no news has been set.
     */
    override fun showAsDropDown(anchor: View?) {
        if (!isCoroutineStarted) {
            isCoroutineStarted = true
            activity.lifecycleScope.launch {
                var statusBarColor = activity.window.statusBarColor
                // A splash-screen color is swapped for the main color, so dismissing never puts
                // the splash color back on the status bar.
                if (statusBarColor == activity.getColor(R.color.splash_bg)) {
                    statusBarColor = activity.getColor(R.color.main)
                }
                setOnDismissListener { activity.window.statusBarColor = statusBarColor }
            }
        }

        if (isShowing || anchor == null) return
        //防止重复弹出
        try {
            if (!AppUtils.getBoolean(
                    "deep_link_dialog_show"
                ) && news != null
            ) {
                if (!TextUtils.isEmpty("DeepLink_Dialog_Show")) {
                    AnalyticsManager.instance.submitRawEvent("DeepLink_Dialog_Show", null)
                    NewsApplication.appHelper.application.let {
                        if (!TextUtils.isEmpty("DeepLink_Dialog_Show")) {
                            FirebaseAnalytics.getInstance(it)
                                .logEvent(
                                    "DeepLink_Dialog_Show",
                                    null
                                )
                        }
                    }
                }

                // The flag is written before anything is shown, so later calls return at the check
                // above even if showing then fails. The stored deep-link item, its event key and
                // Analytics.lastDeepLinkNewsInfo are cleared at the same point.
                AppUtils.putBoolean(
                    "deep_link_dialog_show",
                    true
                )
                AppUtils.putObject(
                    "deep_link_news",
                    null
                )
                AppUtils.removeKey(
                    "deeplink_event_key"
                )
                Analytics.lastDeepLinkNewsInfo = null
                bindNews()
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Fills the card from binding and news, and does nothing if either is null.
     */
    fun bindNews() {
        binding?.let {
            news?.let { news ->
                it.title.text = news.title
                bindCoverImage(
                    it.avatar,
                    it.badge,
                    it.icon,
                    news,
                    R.drawable.bg_default_rect_16
                ) { _, _, _ -> }
                // Opens the detail screen with source tag DeepLinkDialog and code 8. It then waits
                // 400 ms before launching dismiss through f0_2.d(), so the popup closes only after
                // navigation has started.
                it.container.setThrottledClickListener {
                    NewsDetailNavigator.openDetail(
                        activity,
                        news.id,
                        news.newsId,
                        8,
                        null,
                        "DeepLinkDialog"
                    )
                    PermissionScopes.defaultScope.launch {
                        delay(400L)
                        f0_2.d().launch { dismiss() }
                    }
                }
            }
        }


    }

    /**
     * Turns a Glide load result into a Boolean for setData's onResult. Both methods return true,
     * which tells Glide the event is handled, so no target callback runs.
     */
    class CoverLoadListener(val callback: (isSuccess: Boolean) -> Unit) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            callback.invoke(false)
            return true
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ) = let {
            callback.invoke(true)
            true
        }

    }

    /**
     * Inflates the card once per instance, and tapping the card area logs the close event and
     * dismisses it. Because the window is neither focusable nor outside-touchable, outside taps do
     * not dismiss it and it never takes key focus.
     */
    init {
        binding = ProfileCardBinding.inflate(LayoutInflater.from(activity)).also {
            it.card.setThrottledClickListener {
                if (!TextUtils.isEmpty("DeepLink_Dialog_Close")) {
                    AnalyticsManager.instance.submitRawEvent("DeepLink_Dialog_Close", null)
                    NewsApplication.appHelper.application.let {
                        if (!TextUtils.isEmpty("DeepLink_Dialog_Close")) {
                            FirebaseAnalytics.getInstance(it)
                                .logEvent(
                                    "DeepLink_Dialog_Close",
                                    null
                                )
                        }
                    }
                }
                f0_2.d().launch { dismiss() }
            }
        }
        setContentView(binding!!.root)
        setAnimationStyle(R.style.DeepLinkDialogAnimation)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false

        // Marks the popup usable only after the content view and window settings are applied.
        isInitialized = true

    }

    /**
     * Accepts an item and reports through onResult whether its cover is ready: false for an empty
     * cover URL, true when offline without loading anything, and otherwise the Glide preload
     * result. A null item, or one with the same id as the current item, returns without calling
     * onResult.
     */
    fun setData(news: News?, onResult: (Boolean) -> Unit) {
        if (news == null) return
        if (this.news != null && (news.id == this.news?.id)) {
            return
        }
        this.news = news
        if (TextUtils.isEmpty(news.getCover())) {
            onResult.invoke(false)
        } else {
            // The preload fetches without displaying anything, and only the source data is cached
            // on disk (DiskCacheStrategy.DATA).
            if (NetworkUtils.isNetworkAvailable(NewsApplication.appHelper.application.applicationContext)) {
                ImageLoader.with(NewsApplication.appHelper.application)
                    .load(Uri.parse(news.getCover()))
                    .listener(CoverLoadListener(onResult))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).preload()
            } else {
                onResult.invoke(true)
            }
        }
        news.toString()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
