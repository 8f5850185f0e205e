/*
 * Shows a sliding card for one news item named in the launching intent. initViews reads the push
 * id and news id from the intent, saves the push id in the default MMKV store and closes the
 * screen when no news id came in. setEntryAction then loads the news from the database on the IO
 * dispatcher. Back on the main thread it binds the title, type badge and thumbnail and wires the
 * card's touch callback, then makes the card opaque and runs the entry callback it was given.
 * pushId and newsId carry state from initViews into setEntryAction, so initViews has to run first.
 */
package com.telrenia.android.localnews.ui.push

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
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.news.util.dpToPx
import app.news.util.loadNewsImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.ActionClickListener
import app.push.NotificationHelper
import app.popup.SlidePopupActivity
import app.news.db.DbNewsRepository
import app.startup.ImageLoader
import app.push3.PushNotifyTask
import app.util.DeviceUtils

class NormalPushActivity : SlidePopupActivity() {
    /**
     * Push id from the intent, 0 when the extra is absent; kept so either touch outcome can cancel
     * and track that notification.
     */
    private var pushId: Int = 0
    /**
     * Database key of the news to show; 0 means the intent carried none.
     */
    private var newsId: Long = 0L
    /**
     * Built from the application context when the activity instance is created, and queried only
     * off the main thread in setEntryAction.
     */
    private val newsRepository: DbNewsRepository =
        DbNewsRepository(
            NewsDb.getInstance(
                NewsApplication.appHelper.appContext
            )
        )

    override fun getLayoutId() = R.layout.activity_normal_push

    override fun initViews() {
        pushId = intent.getIntExtra(
            "intent_key_push_id",
            0
        )
        // A storage failure only prints the stack trace, so the screen still opens.
        try {
            MMKV.defaultMMKV().encode(
                "intent_key_ac_push_id",
                pushId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newsId = intent.getLongExtra("intent_key_news", 0L)
        // A missing news id closes the screen, since there is nothing to load.
        if (newsId == 0L) finish()
    }

    override fun setEntryAction(entry: () -> Unit) {
        // The database read runs on Dispatchers.IO, and all view work moves back to Main, because
        // views may only be touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            val news = newsRepository.getNewsByNewsId(newsId)
            withContext(Dispatchers.Main) {
                // When no news matches the id, nothing is bound and the code falls through to the
                // alpha and entry() steps below.
                if (null != news) {
                    PushNotifyTask.sentRecords[news.newsId] = "Activity"
                    val cardView = findViewById<CustomCardView>(R.id.container)
                    card = cardView
                    cardView?.let {
                        val mLayoutParams = it.layoutParams
                        // Card width is the screen width minus dpToPx(18), truncated to Int: if
                        // dpToPx(18f) is 54f, a 1080-pixel-wide screen gives 1026. The changed
                        // params are set back on the view so the new width is applied.
                        mLayoutParams.width = DeviceUtils.getScreenWidth() - 18F.dpToPx().toInt()
                        it.layoutParams = mLayoutParams
                        // Both outcomes cancel and track the notification first. When isLeft is
                        // true the card is dismissed with the given slide duration; otherwise
                        // MainActivity is opened for this news and the popup finishes.
                        it.setOnTouchCall { isLeft, duration ->
                            if (isLeft) {
                                NotificationHelper.cancelAndTrack(
                                    pushId,
                                    news.pushGroup
                                )
                                dismissWithSlide(duration)
                            } else {
                                NotificationHelper.cancelAndTrack(
                                    pushId,
                                    news.pushGroup
                                )
                                startActivity(
                                    MainActivity.newFromNotificationIntent(
                                        3,
                                        news,
                                        0
                                    )
                                )
                                finish()
                            }
                        }
                        findViewById<TextView>(R.id.news_title).text = news.title
                        findViewById<ImageView>(R.id.close_push_view).setOnClickListener(
                            ActionClickListener(this@NormalPushActivity, 2)
                        )

                        // decodeResource returns null when the resource can't be decoded, and any
                        // exception is swallowed, so bitmap is null in either failure case and the
                        // placeholder is used below.
                        var bitmap: Bitmap? = null
                        try {
                            bitmap = BitmapFactory.decodeResource(
                                NewsApplication.appHelper.appContext.resources,
                                R.drawable.default_news
                            )
                        } catch (e: Exception) {
                        }

                        // A news reporting both video and voice gets the video badge, because that
                        // check comes first; any other news hides the badge.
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
                            findViewById<ImageView>(R.id.iv_type).visibility = View.GONE
                        }

                        // Without a cover, the bundled default image is shown, or the placeholder
                        // if decoding it failed. With a cover, the original image URL is loaded.
                        if (!news.hasCover()) {
                            if (bitmap == null) {
                                findViewById<ImageView>(R.id.thumbnail)
                                    .setImageResource(R.drawable.news_placeholder)
                            } else {
                                findViewById<ImageView>(R.id.thumbnail)
                                    .setImageBitmap(bitmap)
                            }
                        } else {
                            ImageLoader.with(applicationContext)
                                .load(news.orgImgUrl)
                                .placeholder(R.drawable.news_placeholder)
                                .error(R.drawable.news_placeholder)
                                .listener(object : RequestListener<Drawable?> {
                                    // Returning true tells Glide the failure is handled, so Glide
                                    // doesn't set the error drawable itself. The thumbnail is
                                    // handed to loadNewsImage with default_news as its last
                                    // argument.
                                    override fun onLoadFailed(
                                        e: GlideException?, model: Any?, target: Target<Drawable?>,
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

                                    // Returning false lets Glide put the loaded drawable into the
                                    // thumbnail itself.
                                    override fun onResourceReady(
                                        resource: Drawable, model: Any,
                                        target: Target<Drawable?>?, dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                })
                                .into(findViewById<ImageView>(R.id.thumbnail))
                        }
                    }
                }
                // Runs whether or not the news was found, so the card is made opaque before
                // entry() is called in both cases.
                card?.alpha = 1f
                entry()
            }
        }
    }
}
