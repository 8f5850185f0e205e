/*
 * Shows a sliding popup card for one news item with its hot comment and commentator avatars,
 * opened from an intent that carries only the news id. createIntent puts that id in the intent,
 * and initViews reads it back and closes the popup when it is missing. setEntryAction then loads
 * the full item from the local database on the IO dispatcher. It switches to the main thread to
 * fill the card, wire touch and close handling, and start the image loads, and then sets the
 * card's alpha to 1 and calls the callback. If the database has no matching item, the activity
 * finishes and the callback is never called.
 */
package com.telrenia.android.localnews.ui.push

import app.adapter.MultiTypeClickListener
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
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.util.DeviceUtils
import app.startup.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.NotificationHelper
import app.popup.SlidePopupActivity
import app.push3.PushNotifyTask
import app.news.db.DbNewsRepository
import app.news.util.RoundedCornersTransform
import app.news.util.dpToPx
import app.news.util.loadNewsImage

class HotCommentNewsPushActivity : SlidePopupActivity() {
    companion object {
        /**
         * Starts as "PUSH" and is set to "ACTIVITY" when setEntryAction runs; living in the
         * companion, the value is shared by every instance for the life of the process.
         */
        var sourceTag = "PUSH"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context. Only the
         * news id travels in the extras, so the item must already be in the database when
         * setEntryAction looks it up.
         */
        fun createIntent(news: News): Intent {
            val intent =
                Intent(NewsApplication.appContext(), HotCommentNewsPushActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("intent_key_news", news.newsId)
            return intent
        }
    }

    /**
     * 0 marks a missing id; initViews finishes the activity in that case.
     */
    private var newsId: Long = 0L
    /**
     * Written on the IO dispatcher by setEntryAction and read afterwards on the main thread; stays
     * null when the lookup finds nothing.
     */
    var news: News? = null
    private val repo: DbNewsRepository =
        DbNewsRepository(NewsDb.getInstance(NewsApplication.appContext()))

    override fun getLayoutId() = R.layout.activity_hot_comment_push

    override fun initViews() {
        intent.getIntExtra("intent_key_push_id", 0)
        // The default 0L is the missing-id marker checked just below.
        newsId = intent.getLongExtra("intent_key_news", 0L)
        if (newsId == 0L) {
            finish()
            return
        }
    }

    override fun setEntryAction(callback: () -> Unit) {
        sourceTag = "ACTIVITY"

        // Only the database read runs off the main thread; every view change happens inside the
        // withContext(Main) block.
        lifecycleScope.launch(Dispatchers.IO) {
            news = repo.getHotCommentPushNewsByNewsId(newsId)
            withContext(Dispatchers.Main) {
                val newsFromPush = news
                // No stored item for this id: the popup closes and callback is not called, so the
                // entry animation never starts.
                if (newsFromPush == null) {
                    finish()
                    return@withContext
                }

                // Marks this news id as shown through the activity in the shared sentRecords map
                // of PushNotifyTask.
                PushNotifyTask.sentRecords[newsFromPush.newsId] = "ACTIVITY"

                // Failures here are only logged, so a storage error does not stop the card from
                // being filled.
                try {
                    MMKV.l().o("intent_key_ac_push_id", 20025)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val cardView: CustomCardView? = findViewById(R.id.card)
                // Stores the view in the inherited card field, which gets alpha 1 just before
                // callback.
                card = cardView
                cardView?.let {
                    val params = it.layoutParams
                    val screenWidth = DeviceUtils.getScreenWidth()
                    // Card width is the screen width minus 18 dp; for example, with a 1080 px
                    // screen and 18 dp converting to 54 px, the card is 1026 px wide.
                    params.width = screenWidth - 18f.dpToPx().toInt()
                    it.layoutParams = params
                    // A touch on the content area cancels notification 20025 and slides the card
                    // out from endY. Any other touch cancels the same notification, opens
                    // MainActivity for this news item with the arguments 14 and 0, and finishes
                    // the popup.
                    it.setOnTouchCall { isTouchOnContentArea, endY ->
                        if (isTouchOnContentArea) {
                            NotificationHelper.cancelNotification(20025)
                            dismissWithSlide(endY)
                        } else {
                            NotificationHelper.cancelNotification(20025)
                            val intent = MainActivity.newFromNotificationIntent(14, newsFromPush, 0)
                            startActivity(intent)
                            finish()
                        }
                    }

                    findViewById<TextView>(R.id.tvTitle).setText(newsFromPush.title)

                    val titleText = getString(R.string.App_Discuss)
                    findViewById<TextView>(R.id.tvSubTitle).setText(titleText)

                    // Reads the comment count and the JSON-backed hot comment and commentator list
                    // from the loaded item.
                    news?.let {newsFromCache ->
                        findViewById<TextView>(R.id.tvControl).setText(newsFromCache.commentCount.toString())
                        // With no hot comment the comment view is left empty.
                        val hotComment = newsFromCache.getHotCommentFromJson()
                        // For example, a hot comment with user name "user" and content "nice"
                        // shows as "user: nice".
                        val comment = if (hotComment == null) "" else hotComment.userName + ": " + hotComment.content
                        findViewById<TextView>(R.id.tvComment).setText(comment)
                        // Each commentator fills one avatar slot by list position; slots exist for
                        // indexes 0 to 4.
                        newsFromCache.getCommentatorListFromJson()?.forEachIndexed { index, commentator ->
                            val photoUrl = commentator.photo
                            // Initial of the commentator's name, "U" when there is none
                            val commentatorName =
                                newsFromCache.getCommentatorListFromJson()?.get(index)?.name?.trim()?.firstOrNull()?.toString()
                                    ?: "U"
                            // Without a photo URL the slot shows a bundled face image and the name
                            // initial instead, e.g. a name of "  mira" shows "m".
                            if (photoUrl.isNullOrEmpty()) {
                                setCommenterHeader(index, commentatorName)
                            } else {
                                // Every index of 4 or more maps to the fifth header view, so any
                                // later commentators load into that same view.
                                val commentHeader: ImageView = when(index){
                                    0 -> {
                                        findViewById(R.id.iv_header1)
                                    }
                                    1 -> {
                                        findViewById(R.id.iv_header2)
                                    }
                                    2 -> {
                                        findViewById(R.id.iv_header3)
                                    }
                                    3 -> {
                                        findViewById(R.id.iv_header4)
                                    }
                                    else -> {
                                        findViewById(R.id.iv_header5)
                                    }
                                }

                                // The 45 dp corner transform is wrapped in RequestOptions and
                                // applied to the avatar request; squareAllCorners is called on it
                                // before use.
                                val roundedCorners =
                                    RoundedCornersTransform(this@HotCommentNewsPushActivity, 45f.dpToPx())
                                roundedCorners.squareAllCorners()
                                val options = RequestOptions().transform(roundedCorners)
                                ImageLoader.with(applicationContext).load(photoUrl)
                                    .placeholder(R.drawable.ic_load_fail_round)
                                    .error(R.drawable.ic_load_fail_round)
                                    .apply(options)
                                    .listener(object : RequestListener<Drawable> {
                                        // Returning true marks the failure as handled, so Glide
                                        // does not put its error drawable into the view;
                                        // setCommenterHeader shows the face image and initial
                                        // instead. The chat name text view is set only on this
                                        // fallback path, not when the photo loads.
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            setCommenterHeader(index, commentatorName)
                                            return true
                                        }

                                        // Returning false lets Glide put the loaded drawable into
                                        // the header view as usual.
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            model: Any,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            return false
                                        }

                                    })
                                    .into(commentHeader)
                            }
                        }
                    }

                    findViewById<ImageView>(R.id.ivClose).setOnClickListener(
                        MultiTypeClickListener(this@HotCommentNewsPushActivity, 2)
                    )

                    // decodeResource may return null or throw; in both cases placeHolder stays
                    // null and the no-cover branch below falls back to ic_load_fail_round.
                    var placeHolder: Bitmap? = null
                    try {
                        placeHolder = BitmapFactory.decodeResource(
                            NewsApplication.appContext().resources,
                            R.drawable.ic_news_default_cover
                        )
                    } catch (err: Exception) {
                    }

                    // Video is checked before voice, so an item matching both gets the video
                    // badge; any other item hides the badge.
                    if (newsFromPush.isVideoNews()) {
                        findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_type).setImageResource(
                            R.drawable.ic_news_item_video
                        )
                    } else if (newsFromPush.isVoiceNews()) {
                        findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_type).setImageResource(
                            R.drawable.ic_news_item_voice
                        )
                    } else {
                        findViewById<ImageView>(R.id.iv_type).visibility = View.GONE
                    }

                    // Without a cover, the decoded default cover is shown, or the fail drawable
                    // when decoding gave nothing.
                    if (!newsFromPush.hasCover()) {
                        if (placeHolder == null) {
                            findViewById<ImageView>(R.id.ivContent).setImageResource(
                                R.drawable.ic_load_fail_round
                            )
                        } else {
                            findViewById<ImageView>(R.id.ivContent).setImageBitmap(placeHolder)
                        }
                    } else {
                        ImageLoader.with(applicationContext).load(newsFromPush.orgImgUrl)
                            .placeholder(R.drawable.ic_load_fail_round)
                            .error(R.drawable.ic_load_fail_round)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // If the original image fails, loadNewsImage makes a second
                                    // attempt with the activity's lifecycleScope and the default
                                    // cover. Returning true keeps Glide from also setting its
                                    // error drawable over that result.
                                    loadNewsImage(
                                        newsFromPush,
                                        findViewById(R.id.ivContent),
                                        this@HotCommentNewsPushActivity.lifecycleScope,
                                        R.drawable.ic_news_default_cover
                                    )
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                            })
                            .into(findViewById<ImageView>(R.id.ivContent))
                    }
                }

                // Reached only when the item was found. The image loads started above may still be
                // running when the card becomes visible and callback runs.
                card?.alpha = 1.0f
                callback()
            }
        }
    }

    /**
     * Fallback for one avatar slot: sets that slot's fixed face drawable and the commentator's
     * initial. An index outside 0 to 4 changes nothing.
     */
    fun setCommenterHeader(index: Int, commentatorName: String) {
        when(index){
            0 ->{
                findViewById<ImageView>(R.id.iv_header1).setImageResource(R.drawable.ic_chat_face_01)
                findViewById<TextView>(R.id.tvChatName1).setText(commentatorName)
            }
            1 ->{
                findViewById<ImageView>(R.id.iv_header2).setImageResource(R.drawable.ic_chat_face_02)
                findViewById<TextView>(R.id.tvChatName2).setText(commentatorName)
            }
            2 ->{
                findViewById<ImageView>(R.id.iv_header3).setImageResource(R.drawable.ic_chat_face_03)
                findViewById<TextView>(R.id.tvChatName3).setText(commentatorName)
            }
            3 ->{
                findViewById<ImageView>(R.id.iv_header4).setImageResource(R.drawable.ic_chat_face_04)
                findViewById<TextView>(R.id.tvChatName4).setText(commentatorName)
            }
            4 ->{
                findViewById<ImageView>(R.id.iv_header5).setImageResource(R.drawable.ic_chat_face_05)
                findViewById<TextView>(R.id.tvChatName5).setText(commentatorName)
            }
        }
    }
}
