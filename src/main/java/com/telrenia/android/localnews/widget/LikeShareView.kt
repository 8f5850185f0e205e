/*
 * A ConstraintLayout that shows either a news item's source header with a report button (list
 * mode) or like, share and comment counters with their actions (detail mode), picking the mode
 * from a styleable integer read once in the constructor. bindNews stores the News and an optional
 * listener, then updateView fills whichever binding was inflated. The companion object holds state
 * shared across instances: one reused report dialog and a lazily built repository. Its
 * updateLikeShare and upLoadNewsLike run on IO coroutines to persist a changed like or share
 * state, drop the item from push caches, post a LikeShareEvent and send the like request.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.LottieAnimationView
import com.facebook.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import app.analytics2.AnalyticsManager
import zd.ApiServiceHolder
import ui.binding.ItemStatsBinding
import ui.binding.ShapeTextsBinding
import app.dialog.NewsReportDialog
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.startup.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.push2.PushDataSource
import app.news.db.DbNewsRepository
import app.news.util.Analytics
import app.news.util.dpToPx
import app.news.util.setThrottledClickListener
import app.news.view.LikeClickAction
import app.news.view.ShareClickAction
import java.util.UUID

class LikeShareView : ConstraintLayout {

    var pageSource = "NewsList"

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        // Only index 0 of the styleable is read, and a missing attribute gives type 0, the list
        // layout; recycle() must come after the read because it releases the TypedArray.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.LikeShareView
        ).run {
            type = getInteger(0, 0)
            recycle()
        }

        // Only one binding is ever set, newsBinding for type 0 and detailBinding otherwise, so
        // later ?.run blocks on the other one do nothing; the property initializers declared below
        // still run before this body, so these assignments are not overwritten.
        if (type == 0) {
            // Inflating with attachToRoot false returns the layout's own root, which is added here
            // and then bound.
            LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_like_share_normal_view,
                    this@LikeShareView,
                    false
                ).also(::addView)
                .run {
                    newsBinding = ShapeTextsBinding.bind(this)
                }
        } else {
            LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_like_share_detail_view,
                    this@LikeShareView,
                    false
                ).also(::addView)
                .run {
                    detailBinding = ItemStatsBinding.bind(this)
                }
        }

        if (type == 0) {
            newsBinding?.run {
                // Tapping report does nothing until bindNews has set news; it passes fromList
                // true, which the dialog records as "list".
                ivReport.setThrottledClickListener {
                    news?.let { showDialog(context, it, true) }
                }
            }
        } else {
            if (!TextUtils.isEmpty("Back_Home_Show")) {
                // Each detail-mode view submits this event once, when it is constructed.
                AnalyticsManager.instance.submitRawEvent("Back_Home_Show", null)
                NewsApplication.appContext()
                if (!TextUtils.isEmpty("Back_Home_Show")) {
                    android.support.v4.media.a_2.c(NewsApplication, "Back_Home_Show", null)
                }
            }
            detailBinding?.run {
                // The like click flips the like (LikeClickAction: stored, uploaded, listener told)
                // and the share click opens the share screen (ShareClickAction).
                actionLike.setThrottledClickListener(LikeClickAction(this@LikeShareView))
                // The listener is told after the share action runs, and only when news is bound.
                actionShare.setThrottledClickListener {
                    ShareClickAction(this@LikeShareView)(it)
                    news?.let { listener?.onNewsUpdated(it) }
                }
                // actionComment passes false and actionWrite passes true as the isFromComment
                // flag.
                actionComment.setThrottledClickListener { openComments(false) }
                actionWrite.setThrottledClickListener { openComments(true) }
            }
        }
    }

    private var newsBinding: ShapeTextsBinding? = null
    var detailBinding: ItemStatsBinding? = null
    /**
     * 0 selects the list layout and any other value the detail layout; it is set once, in the
     * constructor.
     */
    var type = 0
    var likeAnimation: LottieAnimationView? = null
    var listener: OnNewsUpdateListener? = null

    var news: News? = null
    /**
     * 100 dp converted to whole pixels once per instance.
     */
    val iconSizePx = 100.dpToPx().toInt()

    /**
     * In list mode a press whose point falls inside ivReport's left/top/right/bottom gets the
     * pressed background, which stays until clearBackground is called; the event is always handed
     * to super, so clicks still reach the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (type == 0) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                newsBinding?.run {
                    val rect =
                        Rect(
                            ivReport.left,
                            ivReport.top,
                            ivReport.right,
                            ivReport.bottom
                        )
                    if (rect.contains(
                            ev.x.toInt(),
                            ev.y.toInt()
                        )
                    ) {
                        ivReport.setBackgroundResource(R.drawable.bg_pressed)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A new drawable is built on each call, so the mutate() done by callers never touches another
     * view's background: a 22 dp rounded fill of colorAF17 with a 1 dp colorF0 stroke.
     */
    private fun getBgDrawable() = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.colorAF17))
        cornerRadius = 22.dpToPx()
        setStroke(1.dpToPx().toInt(), ContextCompat.getColor(context, R.color.colorF0))
    }

    /**
     * Acts only in detail mode. A zero count makes the badge INVISIBLE, so it keeps its space.
     * Otherwise the background bounds are the text's glyph bounds plus 10 dp wide and 2 dp high;
     * at density 2 with 30×12 px text they become 50×16 px.
     */
    fun setCommentCount(commentCount: Int) {
        detailBinding?.run {
            if (commentCount == 0) tvComment.visibility = INVISIBLE else {
                tvComment.visibility = VISIBLE
                val ss = g_2.i(commentCount)
                tvComment.text = ss
                val rect = tvComment.measureTextBounds()
                val ww = rect.width()
                val hh = rect.height()
                val bgDrawableTemp = getBgDrawable().mutate()
                bgDrawableTemp.setBounds(
                    0,
                    0,
                    ww + 10f.dpToPx().toInt(),
                    hh + 2f.dpToPx().toInt()
                )
                tvComment.background = bgDrawableTemp
                tvComment.requestLayout()
            }
        }
    }

    /**
     * The bounds come from the view's own paint and the current text, so they exclude padding and
     * must be measured after the text is set.
     */
    private fun TextView.measureTextBounds() = Rect().also {
        val str = text.toString()
        paint.getTextBounds(str, 0, str.length, it)
    }

    interface OnNewsUpdateListener {
        fun onNewsUpdated(news: News)
    }

    /**
     * A null listener keeps the one from an earlier call instead of clearing it;
     * isCommentDetailsTab false hides the comment badge.
     */
    fun bindNews(
        news: News,
        isCommentDetailsTab: Boolean = true,
        listener: OnNewsUpdateListener? = null
    ) {
        if (listener != null) {
            this.listener = listener
        }
        this.news = news
        updateView(isCommentDetailsTab)
    }

    /**
     * Does nothing when no news is bound.
     */
    fun openComments(isFromComment: Boolean) {
        news?.let {
            CommentListActivity.start(context, it.newsId, isFromComment)
        }
    }

    companion object LikeShareHelper {

        /**
         * Built on the first updateLikeShare call, then shared by every later call.
         */
        internal var likeRepository: DbNewsRepository? = null
        /**
         * One dialog serves every view; showDialog replaces it when the activity hosting it is
         * destroyed.
         */
        private var dialog: NewsReportDialog = NewsReportDialog()

        fun findFragmentManager(context: Context?): FragmentManager? =
            findActivity(context)?.supportFragmentManager

        /**
         * Follows android.view.ContextThemeWrapper base contexts down to an AppCompatActivity; any
         * other context gives null, and showDialog then shows nothing.
         */
        private fun findActivity(context: Context?): AppCompatActivity? = when (context) {
            is AppCompatActivity -> context
            is ContextThemeWrapper -> findActivity(context.baseContext)
            else -> null
        }

        /**
         * A visible dialog is dismissed before its news is replaced. Each call adds a lifecycle
         * observer; on ON_DESTROY it removes itself and swaps in a new dialog only if the shared
         * one still points at that fragment manager, so a later call never reuses a dialog tied to
         * a destroyed host. With a null context or no activity, news is set but nothing is shown.
         */
        fun showDialog(context: Context?, news: News, fromList: Boolean) {
            if (dialog.isVisible) {
                dialog.dismissDialog()
            }
            dialog.news = news
            context?.let {
                findFragmentManager(it)?.let { fm ->
                    dialog.hostManager = fm
                    findActivity(it)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(
                            source: androidx.lifecycle.LifecycleOwner,
                            event: Lifecycle.Event
                        ) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.lifecycle.removeObserver(this)
                                if (dialog.hostManager === fm) dialog = NewsReportDialog()
                            }
                        }
                    })
                    // The source string is logged with the show event before the dialog is shown.
                    dialog.from = if (fromList) "list" else "menu"
                    Analytics.logEvent("Sum_NoneInterested_Dialog_Show", "From", dialog.from)
                    dialog.showDialog(fm)
                }
            }
        }

        /**
         * The cancel flag follows the news's current state: liked() true sends "0" and false sends
         * "1", so the state must already be flipped when this is called. Each request gets a new
         * random client_id. The scope is not tied to any lifecycle, so the request outlives the
         * view.
         */
        fun upLoadNewsLike(news: News) {
            CoroutineScope(Dispatchers.IO).launch {
                val params = HashMap<String, String>().apply {
                    put("news_id", news.newsId.toString())
                    put("cancel", if (news.liked()) "0" else "1")
                    put("client_id", UUID.randomUUID().toString())
                }
                ApiServiceHolder.fetchWithDefaults { it.likeNews(params) }
            }
        }

        /**
         * A null news returns at once. The database write, the cache removal and the event post
         * run in order in one coroutine, so subscribers get the event only after the stored row is
         * updated.
         */
        fun updateLikeShare(news: News?, fromClick: Boolean) {
            news ?: return
            if (likeRepository == null) {
                likeRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.appContext()))
            }
            CoroutineScope(Dispatchers.IO).launch {
                likeRepository?.updateNewsLikeShareRead(news)
                // Drop the news from the cached push data
                val newsId = news.newsId
                // Any exception here is printed and swallowed, so the event below is still posted.
                try {
                    PushDataSource.notificationCache.remove(newsId)
                    PushDataSource.notificationNewsList =
                        PushDataSource.notificationNewsList.filter { it.newsId != newsId } as MutableList<News>
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // fromClick becomes isFromViewSelf; nothing is posted when EventBusHolder.get()
                // returns null.
                val event = LikeShareEvent(
                    newsId = news.newsId,
                    likeCount = news.likeCount,
                    shareCount = news.shareCount,
                    isLiked = news.isLiked,
                    isRead = news.isRead,
                    isFromViewSelf = fromClick
                )
                (EventBusHolder.get() as EventBus?)?.post(LikeShareEvent::class.java.name, event)
            }
        }
    }

    /**
     * Does nothing until news is bound, and sets pageSource from the mode before filling that
     * mode's binding.
     */
    fun updateView(isCommentDetailsTab: Boolean) {
        news?.let { news ->
            if (type == 0) {
                pageSource = "NewsList"
                newsBinding?.run {
                    root.setBackgroundColor(Color.TRANSPARENT)
                    titleText.text = news.mediaName
                    subtitleText.text = news.getPublish(context)
                    ImageLoader.with(NewsApplication.appContext())
                        .load(news.mediaIconUrl)
                        .placeholder(R.drawable.default_avatar_icon)
                        .into(avatarImage)
                }
            } else {
                pageSource = "NewsDetails"
                detailBinding?.run {
                    // The like icon shows the filled or empty variant according to liked().
                    if (news.liked()) iconImage.setImageResource(R.drawable.ic_new_like_after_a) else iconImage.setImageResource(
                        R.drawable.ic_new_like_before_a
                    )
                    // The like badge uses the same hide-on-zero and sizing rules as
                    // setCommentCount.
                    if (news.likeCount == 0) tvLike.visibility =
                        INVISIBLE else {
                        tvLike.visibility = VISIBLE
                        val ss = g_2.i(news.likeCount)
                        tvLike.text = ss
                        val rect = tvLike.measureTextBounds()
                        val ww = rect.width()
                        val hh = rect.height()
                        val bgDrawableTemp = getBgDrawable().mutate()
                        bgDrawableTemp.setBounds(
                            0,
                            0,
                            ww + 10f.dpToPx().toInt(),
                            hh + 2f.dpToPx().toInt()
                        )
                        tvLike.background = bgDrawableTemp
                        tvLike.requestLayout()
                    }

                    // A zero share count shows empty text rather than a formatted zero.
                    thirdText.text =
                        if (news.shareCount == 0) "" else news.getFormatShare()
                    if (isCommentDetailsTab) setCommentCount(news.commentCount) else tvComment.visibility =
                        View.INVISIBLE
                }
            }
        }
    }

    /**
     * Removes the pressed highlight set in dispatchTouchEvent; in detail mode newsBinding is null
     * and nothing happens.
     */
    fun clearBackground() {
        newsBinding?.ivReport?.setBackgroundColor(Color.TRANSPARENT)
    }
}
