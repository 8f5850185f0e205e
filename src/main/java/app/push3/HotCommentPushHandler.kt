/*
 * Builds and posts a news notification that features the item's hot comment, and acts as the
 * callback that receives the loaded news image (or null). It records the normal-push show time in
 * MMKV, loads each commentator's photo synchronously through Glide, and fills up to three
 * RemoteViews with the same fields. It then picks which views the builder uses by API level. After
 * posting under an id from NotificationHelper it stores push ids in MMKV. Only when posting
 * succeeded does it record the comment-push show time, launch HotCommentStatTask with the source
 * and preload ads.
 */
package app.push3

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ads2.AdHelper
import app.news.util.PermissionScopes
import app.news.util.RoundedCornersTransform
import app.news.util.ThemeColors
import app.news.util.dpToPx
import app.push.NotificationHelper
import app.util.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * The source string is not used while building the notification; it is only passed on to
 * HotCommentStatTask after a successful post.
 */
class HotCommentPushHandler(private val news: News, private val source: String) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        val now = System.currentTimeMillis()
        try {
            // Written before any other work, so this timestamp is updated even when building or
            // posting later fails.
            MMKV.defaultMMKV().encode("last_normal_push_show_time", now)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        Thread.currentThread().name
        val avatars = arrayListOf<Bitmap?>()
        // Avatars follow commentator order. A commentator with no photo adds null, but one whose
        // load fails adds nothing, so the list can be shorter than the commentator list. If the
        // JSON yields no list, it stays empty.
        news.getCommentatorListFromJson()?.forEachIndexed { index, commentator ->
            commentator.photo
            if (commentator.photo.isNullOrEmpty()) {
                avatars.add(null)
            } else {
                val application = NewsApplication.appHelper.getApplication()
                val path = commentator.photo
                // Both sides are 20dp converted to pixels, so each avatar is requested as a square
                // of the same size.
                val width = 20f.dpToPx().toInt()
                val height = 20f.dpToPx().toInt()
                // Load the commentator photo as a small rounded bitmap, synchronously
                val avatar = try {
                    val transform = RoundedCornersTransform(application, 45f.dpToPx())
                    transform.squareAllCorners()
                    val options = RequestOptions()
                    options.transform(transform)
                    // submit(...).get() blocks the calling thread until Glide delivers the bitmap.
                    // Any error, including interruption, is caught and turned into null.
                    Glide.with(application).asBitmap().load(path).apply(options).submit(width, height).get()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (avatar != null) avatars.add(avatar)
            }
        }
        val context = NewsApplication.appHelper.getApplication().applicationContext
        try {
            // The id from NotificationHelper is used to post, as the delete intent's request code
            // and extra, and as the stored push id.
            val notifyId = NotificationHelper.nextNotificationId(news)
            // This resource is used only by bigLayout, which is shown as the content view only
            // when the collapsed view is absent (below S).
            val bigLayoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isXiaomi()) {
                R.layout.layout_push_hot_comment_big
            } else {
                R.layout.layout_push_hot_comment_big_old_version
            }
            val title = news.title
            val commento = context.getString(R.string.App_Discuss)
            // Gives "userName: content" for a hot comment and an empty string when there is none,
            // so the text view never gets null from here.
            val hotComment = news.getHotCommentFromJson()?.let { "${it.userName}: ${it.content}" } ?: ""

            // When bitmap is null, iv_news is left as the layout defines it; the same holds for
            // the two views below.
            val smallLayout = RemoteViews(context.packageName, R.layout.layout_push_hot_comment_big).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_commento, commento)
                setTextViewText(R.id.tv_comment_count, news.commentCount.toString())
                setTextViewText(R.id.tv_comment, hotComment)
                if (bitmap != null) {
                    setImageViewBitmap(R.id.iv_news, bitmap)
                }
                NotificationHelper.setMediaBadge(this, news)
                NotificationHelper.setCommentAvatars(this, avatars, news)
            }

            val bigLayout = RemoteViews(context.packageName, bigLayoutId).apply {
                setTextViewText(R.id.tv_title, title)
                setTextViewText(R.id.tv_commento, commento)
                setTextViewText(R.id.tv_comment_count, news.commentCount.toString())
                setTextViewText(R.id.tv_comment, hotComment)
                if (bitmap != null) {
                    setImageViewBitmap(R.id.iv_news, bitmap)
                }
                NotificationHelper.setMediaBadge(this, news)
                NotificationHelper.setCommentAvatars(this, avatars, news)
            }

            // A separate collapsed view exists only on Android 12 (S) and above; below S it is
            // null and the builder falls back to bigLayout.
            val collapseView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RemoteViews(context.packageName, R.layout.layout_push_hot_comment_collapsed).apply {
                    setTextViewText(R.id.tv_title, title)
                    setTextViewText(R.id.tv_commento, commento)
                    setTextViewText(R.id.tv_comment_count, news.commentCount.toString())
                    setTextViewText(R.id.tv_comment, hotComment)
                    if (bitmap != null) {
                        setImageViewBitmap(R.id.iv_news, bitmap)
                    }
                    NotificationHelper.setMediaBadge(this, news)
                    NotificationHelper.setCommentAvatars(this, avatars, news)
                }
            } else null

            // Theme colors change only bigLayout, so smallLayout and the collapsed view keep their
            // layout colors.
            if (ThemeColors.isEnabled()) {
                bigLayout.setTextColor(R.id.tv_title, ThemeColors.from(context).primaryTextColor)
                bigLayout.setTextColor(R.id.tv_comment, ThemeColors.from(context).primaryTextColor)
                bigLayout.setTextColor(R.id.tv_content, ThemeColors.from(context).secondaryTextColor)
            }

            val builder = NotificationCompat.Builder(context, "news_push").apply {
                setPriority(NotificationCompat.PRIORITY_MAX)
                setSmallIcon(R.drawable.ic_notification)
                // The group key contains the current time, so each post gets its own group instead
                // of being bundled with earlier pushes.
                setGroup("push_${System.currentTimeMillis()}")
                // On S and above the collapsed view serves as both heads-up and collapsed content.
                // smallLayout is the expanded view on both paths.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && collapseView != null) {
                    setCustomHeadsUpContentView(collapseView)
                    setCustomContentView(collapseView)
                    setCustomBigContentView(smallLayout)
                } else {
                    setCustomContentView(bigLayout)
                    setCustomBigContentView(smallLayout)
                }

                setContentTitle(news.title)

                // The content intent uses request code 30015 and the full-screen intent uses
                // 30016, so the two PendingIntents stay distinct.
                val pendingIntent = DeviceUtils.getNewsPendingIntent(context, notifyId, 30015, news)
                setContentIntent(pendingIntent)

                if (NotificationHelper.isFullScreenNoticeEnabled()) {
                    val fullScreenIntent = HotCommentNewsPushActivity.createIntent(news)
                    // FLAG_IMMUTABLE is added only on S and above, where the platform requires a
                    // PendingIntent to state its mutability.
                    val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                    val flag = mutable or PendingIntent.FLAG_UPDATE_CURRENT
                    // If creating the PendingIntent throws, null is passed to setFullScreenIntent
                    // and the rest of the build continues.
                    val fullScreenPendingIntent = try {
                        PendingIntent.getActivity(context, 30016, fullScreenIntent, flag)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    setFullScreenIntent(fullScreenPendingIntent, true)
                }

                val deleteFlag = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE)
                val deletePendingIntent = try {
                    // Because notifyId is both the extra and the request code, FLAG_UPDATE_CURRENT
                    // only refreshes an existing delete intent for the same id.
                    val deleteIntent = Intent("INTENT_KEY_FROM")
                    deleteIntent.putExtra("INTENT_KEY_ID", notifyId)
                    PendingIntent.getBroadcast(context, notifyId, deleteIntent, deleteFlag)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                setDeleteIntent(deletePendingIntent)

            }

            val notification = builder.build()

            NotificationHelper.cancelAndTrack(notifyId, news.pushGroup).notify(notifyId, notification)

            try {
                // Both ids are written only after notify returns. A failed write is logged and
                // does not undo the post.
                MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            try {
                MMKV.defaultMMKV().encode("intent_key_push_id", notifyId)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        } catch (e: Throwable) {
            // Any error while building or posting is logged and ends here, so the show time below,
            // the statistics and the ad preload run only for a posted notification.
            e.printStackTrace()
            return
        }

        // This is a fresh timestamp taken after posting, so it can be later than the one stored as
        // last_normal_push_show_time.
        val hotCommentPushShowTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_comment_news_push_show_time", hotCommentPushShowTime)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        HotCommentNewsPushActivity.sourceTag = "PUSH"
        // The stat task is launched without waiting, so invoke returns before it finishes; the
        // source tag above is set first.
        PermissionScopes.defaultScope.launch { HotCommentStatTask(source).run() }
        AdHelper.preloadAds()
    }
}
