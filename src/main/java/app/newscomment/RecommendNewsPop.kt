/*
 * Shows a full-screen card recommending one news item and opens that item when the card is tapped.
 * showNews stores the item, skipping one with the same id, records the source tag and preloads the
 * cover, reporting through its callback. showAsDropDown then sets up status bar restoring on first
 * use and forwards touches that miss the card to the screen underneath. It also swaps in the item
 * from a stored deep-link event if there is one, and, once an item is set, binds it and shows the
 * card at the bottom. sourceTag lives in the companion object, so every instance shares the tag
 * set by the latest showNews.
 */
package app.newscomment

import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ui.binding.ProfileCardBinding
import app.clicks.HotNewsClickListener
import com.android.billingclient.api.f0_2
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.startup.ImageLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.http.api.NetworkUtils
import newsdetail.NewsDetailNavigator
import app.share.ShareHelper
import app.news.util.Analytics
import app.news.util.bindCoverImage
import app.news.util.setStatusBarColorCompat
import app.news.util.setThrottledClickListener

class RecommendNewsPop(val activity: FragmentActivity) : BasePopup(activity) {

    companion object TouchHitHelper {
        /**
         * Read by the tap handler to decide whether onDismissCallback replaces navigation.
         */
        var sourceTag: String = "NewsDetail"

        /**
         * Depth-first search for the leaf view under a touch. A group is never returned itself,
         * only the first hit from its children, and an empty group yields null. Only visible
         * leaves can hit, and a leaf's bounds are widened by 50 px on every side in screen
         * coordinates, matching the event's raw position. E.g. a 40×40 leaf at screen (100, 200)
         * hits for any touch within x 50–190 and y 150–290, so a touch at (180, 280) counts.
         */
        fun findTouchedView(view: View?, event: MotionEvent?): View? {
            var hitView: View? = null
            if (view == null || event == null) {
                return null
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    val childView = view.getChildAt(index)
                    hitView = findTouchedView(childView, event)
                    if (hitView != null) {
                        return hitView
                    }
                }
                return hitView
            } else {
                var isTouched = false
                if (view.visibility == View.VISIBLE) {
                    val touchX = event.rawX
                    val touchY = event.rawY
                    val rect = RectF()
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val left = location[0].toFloat()
                    val extraPadding = 50f
                    val leftPadded = left - extraPadding
                    rect.left = leftPadded
                    rect.right = left + view.width + extraPadding
                    rect.top = location[1].toFloat() - extraPadding
                    rect.bottom = (location[1] + view.height).toFloat() + extraPadding
                    isTouched = rect.contains(touchX, touchY)
                }
                return if (isTouched) view else hitView
            }
        }
    }

    var news: News? = null
    /**
     * Set on the first showAsDropDown, so the status bar restore listener is installed only once.
     */
    private var hasShown = false
    /**
     * The whole show path of showAsDropDown sits under this flag, so when it is false the popup is
     * not shown; init sets it to true.
     */
    var checkDeepLink = false
    /**
     * Minimum gap in ms between showing the card and an accepted tap; init sets it to 1000.
     */
    private var dismissIntervalMs = 0L
    var onDismissCallback: (() -> Unit)? = null
    private var lastClickTime = 0L
    private var needsRefresh = false
    private var binding: ProfileCardBinding? = null

    /**
     * Content fills the screen (-1 is MATCH_PARENT for both sizes) on a transparent background,
     * takes focus and is not outside-touchable.
     */
    init {
        binding = ProfileCardBinding.inflate(LayoutInflater.from(activity))

        binding!!.card.setOnClickListener(HotNewsClickListener(this, 3))

        val currentBinding = binding!!
        val rootView: View = currentBinding.root
        setContentView(rootView)
        setBackgroundDrawable(ColorDrawable(0))
        setAnimationStyle(R.style.PopDialogAnimation)
        setWidth(-1)
        setHeight(-1)
        setFocusable(true)
        setOutsideTouchable(false)

        isInitialized = true

        dismissIntervalMs = 1000L
        checkDeepLink = true
    }

    /**
     * Fills the card from the current news and wires its tap; does nothing without a binding or a
     * news item.
     */
    private fun bindNewsContent() {
        val dialogBinding = binding
        if (dialogBinding != null) {
            val news = news
            if (news != null) {
                dialogBinding.title.text = news.title
                dialogBinding.count.text = news.getPublish(activity)
                dialogBinding.subtitle.text = news.mediaName
                bindCoverImage(dialogBinding.avatar, dialogBinding.badge, dialogBinding.icon, news, R.drawable.loading_bg, null)
                dialogBinding.container.setThrottledClickListener {
                    val currentTime = System.currentTimeMillis()

                    // lastClickTime holds the show time, so taps too soon after showing are
                    // ignored: shown at 5000 ms, a tap at 5600 is dropped and one at 6200 passes.
                    if (currentTime - lastClickTime >= dismissIntervalMs) {
                        if (!activity.isFinishing) {
                            // The dismiss is launched as a coroutine, and navigation runs only
                            // while the activity is not finishing.
                            f0_2.d().launch { dismiss() }
                            if (!activity.isFinishing) {
                                try {
                                    // From the news detail screen, a set onDismissCallback
                                    // replaces opening the item; from any other source the
                                    // callback runs if set, and the item is always opened.
                                    if (sourceTag == "NewsDetail") {
                                        val callback = onDismissCallback
                                        if (callback != null) {
                                            callback()
                                        } else {
                                            NewsDetailNavigator.openFromHotNews(activity, news)
                                        }
                                    } else {
                                        onDismissCallback?.invoke()
                                        NewsDetailNavigator.openFromHotNews(activity, news)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Logged for every accepted tap, even when the activity was finishing and
                        // nothing was opened.
                        Analytics.logEvent("HotNews_Dialog_Read_Click", "From", sourceTag)
                    }
                }
            }
        }
    }

    /**
     * Turns the outcome of Glide's preload into the showNews callback: true when the cover is
     * ready, false on failure. Returning true marks the event as handled, so Glide does not pass
     * it on to the target.
     */
    class CoverLoadListener(private val callback: ((Boolean) -> Unit)?) : com.bumptech.glide.request.RequestListener<Drawable> {
        override fun onLoadFailed(
            error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            callback?.invoke(false)
            return true
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            callback?.invoke(true)
            return true
        }
    }

    /**
     * Ignores null and an item with the current id; in both cases the callback is never called.
     * Otherwise the callback gets false when there is no cover URL, true when the network is down
     * and no load is tried, or else the result of the Glide preload.
     */
    fun showNews(news: News?, tag: String, callback: ((Boolean) -> Unit)?) {
        if (news == null) {
            return
        }

        if (this.news != null) {
            val id = news.id
            val currentNews = this.news!!
            if (id == currentNews.id) {
                return
            }
        }

        needsRefresh = true
        this.news = news
        sourceTag = tag

        val coverUrl = news.getCover()
        if (coverUrl.isNullOrEmpty()) {
            callback?.invoke(false)
        } else {
            val app = NewsApplication
            if (NetworkUtils.isNetworkAvailable(app.getApplication().applicationContext)) {
                // Centre-cropped preload that keeps the original data in Glide's disk cache; only
                // the listener reports the outcome.
                ImageLoader.with(app.getApplication())
                    .load(Uri.parse(news.getCover()))
                    .listener(CoverLoadListener(callback))
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                    .preload()
            } else {
                callback?.invoke(true)
            }
        }

        news.toString()
    }

    /**
     * Shows the card at the bottom of the window instead of as a drop-down. Returns early when it
     * is already showing or has no anchor, and catches any failure along the way.
     */
    override fun showAsDropDown(anchor: View?) {
        if (!hasShown) {
            hasShown = true
            val scope = activity.lifecycleScope
            // lifecycleScope runs on the main-immediate dispatcher, so on the main thread this
            // block runs at once and reads the bar colour before it is made transparent below. A
            // captured transparent colour is replaced by local_in_place, so dismissing does not
            // restore a transparent bar.
            scope.launch {
                // this is a suspend lambda
                val colorRef = Ref.IntRef()
                colorRef.element = activity.window.statusBarColor
                if (colorRef.element == activity.getColor(R.color.transparent)) {
                    colorRef.element = activity.getColor(R.color.local_in_place)
                }
                setOnDismissListener(StatusBarRestoreListener(this@RecommendNewsPop, colorRef))
            }
        }

        if (isShowing) {
            return
        }

        if (anchor == null) {
            return
        }

        try {
            setTouchInterceptor(OutsideTouchForwarder(anchor, this))

            if (checkDeepLink) {
                // Reads a stored deep-link event as JSON; a read or parse failure leaves it null
                // and keeps the current item.
                var deepLinkEvent: LoadDeepLink? = null
                try {
                    var eventJson = ""
                    try {
                        val decoded = MMKV.defaultMMKV().decodeString("deeplink_event_key")
                        if (decoded != null) {
                            eventJson = decoded
                        }
                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                    }
                    deepLinkEvent = ShareHelper.getGson().fromJson(eventJson, LoadDeepLink::class.java) as LoadDeepLink?
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                deepLinkEvent?.news.toString()

                try {
                    MMKV.defaultMMKV().w("deeplink_event_key")
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                // A deep-linked item replaces the current one under the DeepLink tag, unless it
                // has the same id.
                if (deepLinkEvent?.news != null) {
                    showNews(deepLinkEvent.news, "DeepLink", null)
                }

                try {
                    MMKV.defaultMMKV().r("list_show_hot_word_dialog", true)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                // Without any item, nothing is shown. Otherwise the show time starts the tap
                // interval, the card is bound, the status bar is made transparent, and the popup
                // is placed at the bottom with no offset.
                if (news != null) {
                    Analytics.logEvent("HotNews_Dialog_Show", "From", sourceTag)
                    lastClickTime = System.currentTimeMillis()
                    bindNewsContent()

                    val popupActivity = activity
                    val color = androidx.core.content.ContextCompat.getColor(popupActivity, R.color.transparent)
                    setStatusBarColorCompat(popupActivity, color)
                    showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On dismiss, puts back the status bar colour captured when the popup was first shown.
     */
    private class StatusBarRestoreListener(
        private val pop: RecommendNewsPop,
        private val colorRef: Ref.IntRef
    ) : android.widget.PopupWindow.OnDismissListener {
        override fun onDismiss() {
            // Reads the colour that the first-show coroutine stored in the shared IntRef.
            setStatusBarColorCompat(pop.activity, colorRef.element)
        }
    }

    /**
     * A touch that hits no view of the popup's content (see findTouchedView) is handed to the
     * anchor's window, so the screen under the popup still responds.
     */
    private class OutsideTouchForwarder(
        private val anchor: View,
        private val pop: RecommendNewsPop
    ) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // A touch on the card, or a null event, is left to the popup's normal handling.
            if (event == null || findTouchedView(pop.contentView, event) != null) {
                return false
            }
            // findTouchedView uses raw screen coordinates, so this test holds across the popup and
            // anchor windows. The root view's result is returned as whether the touch was
            // consumed.
            return anchor.rootView.dispatchTouchEvent(event)
        }
    }
}
