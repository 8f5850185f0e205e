/*
 * Shows a sliding card previewing one news item with its title, body, source and publish time. The
 * news id comes from the intent or, when that is 0, from ActivityTracker. initViews saves the
 * intent's push id in the default MMKV store and resolves the news id. setEntryAction loads the
 * news on the IO dispatcher and closes the screen if it is missing; otherwise it overwrites the
 * stored push id with 10004 and binds the card on the main thread. The companion builds the
 * launching intent and holds pushSource, which setEntryAction sets to "ACTIVITY".
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.news.util.dpToPx
import app.news.util.loadNewsImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.PermissionClickListener
import app.push.NotificationHelper
import app.popup.SlidePopupActivity
import app.news.db.DbNewsRepository
import app.startup.ActivityTracker
import app.startup.ImageLoader
import app.push3.PushNotifyTask
import app.util.DeviceUtils

class RetainNewsPushActivity : SlidePopupActivity() {
    /**
     * 0 means no news could be resolved. It is set in initViews and read by setEntryAction, so
     * initViews has to run first.
     */
    private var newsId: Long = 0L
    private val newsRepository: DbNewsRepository =
        DbNewsRepository(
            NewsDb.getInstance(NewsApplication.appHelper.appContext)
        )
    /**
     * Written on the IO coroutine and read back on Main after withContext switches threads.
     */
    private var news: News? = null
    override fun getLayoutId() = R.layout.activity_retain_news_push

    override fun initViews() {
        // Intents from createIntent carry no push id, so for them this is 0, and 0 is what gets
        // stored.
        val pushId = intent.getIntExtra(
            "intent_key_push_id",
            0
        )
        try {
            MMKV.defaultMMKV().encode(
                "intent_key_ac_push_id",
                pushId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Falls back in order to a non-zero intent extra, then ActivityTracker.newsId, then 0. For
        // example, extra 0 and tracker 42 gives 42, while extra 7 gives 7 whatever the tracker
        // holds.
        newsId =
            intent.getLongExtra("intent_key_news", 0L).takeIf { it != 0L }
                ?: ActivityTracker.newsId ?: 0L
        // With neither source giving an id, there is nothing to load, so the screen closes.
        if (newsId == 0L) finish()
    }

    override fun setEntryAction(entry: () -> Unit) {
        // pushSource lives in the companion, so it is shared by every instance, and nothing here
        // sets it back to "PUSH".
        pushSource = "ACTIVITY"
        lifecycleScope.launch(Dispatchers.IO) {
            news = newsRepository.getNewsByNewsId(newsId)
            withContext(Dispatchers.Main) {
                // Copied into a local val because the property is a var. The local can be
                // smart-cast to non-null and is what the touch callback and image listener
                // capture.
                val news = this@RetainNewsPushActivity.news
                // A missing news closes the screen and returns early, so the alpha change and
                // entry() below are skipped.
                if (null == news) {
                    finish()
                    return@withContext
                }

                try {
                    // Replaces the push id saved in initViews with 10004, the same id that both
                    // touch outcomes cancel.
                    MMKV.defaultMMKV().encode(
                        "intent_key_ac_push_id",
                        10004
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                PushNotifyTask.sentRecords[news.newsId] = "ACTIVITY"
                val cardView = findViewById<CustomCardView>(R.id.container)
                card = cardView
                cardView?.let {
                    val mLayoutParams = it.layoutParams
                    // Width is the screen width minus dpToPx(18) truncated to Int; the params are
                    // reassigned to the view so the change takes effect.
                    mLayoutParams.width = DeviceUtils.getScreenWidth() - 18F.dpToPx().toInt()
                    it.layoutParams = mLayoutParams
                    // Both outcomes cancel notification 10004. When isLeft is true the card is
                    // dismissed with the slide duration; otherwise MainActivity opens for this
                    // news and the popup finishes.
                    it.setOnTouchCall { isLeft, duration ->
                        if (isLeft) {
                            NotificationHelper.cancelNotification(10004)
                            dismissWithSlide(duration)
                        } else {
                            NotificationHelper.cancelNotification(10004)
                            startActivity(
                                MainActivity.newFromNotificationIntent(
                                    15,
                                    news,
                                    0
                                )
                            )
                            finish()
                        }
                    }
                    findViewById<TextView>(R.id.news_title).text = news.title
                    findViewById<TextView>(R.id.news_content).text = news.content
                    findViewById<TextView>(R.id.news_source).text = news.mediaName
                    findViewById<TextView>(R.id.publish).apply {
                        text = news.getPublish(applicationContext)
                    }

                    findViewById<ImageView>(R.id.close_push_view).setOnClickListener(
                        PermissionClickListener(this@RetainNewsPushActivity, 1)
                    )

                    // A decode failure or swallowed exception leaves bitmap null, which selects
                    // the placeholder in the no-cover branch.
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = BitmapFactory.decodeResource(
                            NewsApplication.appHelper.appContext.resources,
                            R.drawable.default_news
                        )
                    } catch (e: Exception) {
                    }
                    // Video is checked before voice, so a news reporting both shows the video
                    // badge; any other news hides it.
                    if (news.isVideoNews()) {
                        findViewById<ImageView>(R.id.iv_type).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.iv_type)
                            .setImageResource(R.drawable.ic_video_tag)
                    } else if (news.isVoiceNews()) {
                        findViewById<ImageView>(R.id.iv_type).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.iv_type)
                            .setImageResource(R.drawable.ic_voice_tag)
                    } else {
                        findViewById<ImageView>(R.id.iv_type).visibility =
                            View.GONE
                    }

                    // Only news with a cover hit the network; the rest show the bundled default
                    // image or, failing that, the placeholder.
                    if (news.hasCover().not()) {
                        if (bitmap == null) {
                            findViewById<ImageView>(R.id.thumbnail).setImageResource(R.drawable.news_placeholder)
                        } else {
                            findViewById<ImageView>(R.id.thumbnail).setImageBitmap(bitmap)
                        }
                    } else {
                        ImageLoader.with(applicationContext)
                            .load(news.orgImgUrl)
                            .placeholder(R.drawable.news_placeholder)
                            .error(R.drawable.news_placeholder)
                            .listener(object : RequestListener<Drawable?> {
                                // Returning true marks the failure as handled, so Glide does not
                                // apply the error drawable. loadNewsImage receives the thumbnail
                                // with default_news as its last argument.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    loadNewsImage(
                                        news,
                                        findViewById<ImageView>(R.id.thumbnail),
                                        lifecycleScope,
                                        R.drawable.default_news
                                    )
                                    return true
                                }

                                // Returning false lets Glide set the loaded drawable on the
                                // thumbnail.
                                override fun onResourceReady(
                                    resource: Drawable, model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(findViewById<ImageView>(R.id.thumbnail))
                    }
                }

                // Reached only when the news was found, since the null case returned above; the
                // card is made opaque before entry() runs.
                card?.alpha = 1f
                entry()
            }
        }
    }

    companion object {
        /**
         * Starts as "PUSH". As a companion var it keeps whatever value it was given across all
         * instances for the life of the process.
         */
        var pushSource = "PUSH"

        fun createIntent(news: News): Intent {
            val intent =
                Intent(
                    NewsApplication.appHelper.appContext,
                    RetainNewsPushActivity::class.java
                )
            // The intent is started from the application context, which is not an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only the news id is put in the intent, so initViews reads push id 0 from it.
            intent.putExtra("intent_key_news", news.newsId)
            return intent
        }
    }
}
