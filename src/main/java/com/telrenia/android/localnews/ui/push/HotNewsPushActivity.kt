/*
 * Shows a sliding popup card listing up to three top hot news items read from local key-value
 * storage. initViews rebuilds the list from JSON entries stored under numbered keys, and
 * setEntryAction relies on that list being filled. setEntryAction finishes when the list is empty.
 * Otherwise it sizes the card, wires touch and close handling, fills the first item, shows the
 * second and third rows only when those items exist, and calls the callback. All of this runs on
 * the calling thread, with no database lookup.
 */
package com.telrenia.android.localnews.ui.push

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.login.PopupCloseClickListener
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.util.DeviceUtils
import com.google.gson.reflect.TypeToken
import app.startup.ImageLoader
import json.GsonUtils
import app.location2.CityLocator
import app.push.NotificationHelper
import app.popup.SlidePopupActivity
import app.news.util.dpToPx

class HotNewsPushActivity : SlidePopupActivity() {
    companion object {
        /**
         * Same role as in HotCommentNewsPushActivity: "PUSH" until setEntryAction sets it to
         * "ACTIVITY", shared across instances.
         */
        var sourceTag = "PUSH"
    }

    /**
     * Null until initViews runs; setEntryAction treats null and empty alike and finishes.
     */
    var topNews: ArrayList<News>? = null

    override fun getLayoutId() = R.layout.activity_hot_news

    override fun initViews() {
        val list = ArrayList<News>()
        try {
            // Hot news items are stored as JSON under indexed keys
            val count = try {
                MMKV.l().f("top_hot_news_array_index")
            } catch (e: Exception) {
                // A failed count read is treated as 0, so the loop is skipped and the list stays
                // empty.
                e.printStackTrace()
                0
            }
            // Keys run from top_hot_news0 up to one below count; with a count of 3, the loop reads
            // top_hot_news0, top_hot_news1 and top_hot_news2.
            for (i in 0 until count) {
                val key = "top_hot_news$i"
                var json = ""
                try {
                    val stored = MMKV.l().j(key)
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Missing or empty entries are skipped, so list positions need not match key
                // numbers.
                if (!TextUtils.isEmpty(json)) {
                    val gson: Gson = GsonUtils.getGson()
                    // A parse error jumps to the outer catch and ends the loop; items parsed
                    // before it stay in the list.
                    list.add(gson.fromJson(json, object : TypeToken<News>() {}.type))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        topNews = list
        list.isEmpty()
    }

    override fun setEntryAction(callback: () -> Unit) {
        // An empty list closes the popup without calling callback.
        if (topNews == null || topNews!!.isEmpty()) {
            finish()
            return
        }

        try {
            MMKV.l().o("intent_key_ac_push_id", 10007)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sourceTag = "ACTIVITY"
        val cardView: CustomCardView? = findViewById(R.id.card)
        card = cardView
        cardView?.let {
            val params = it.layoutParams
            val screenWidth = DeviceUtils.getScreenWidth()
            params.width = screenWidth - 18f.dpToPx().toInt()
            it.layoutParams = params
            // Both branches cancel notification 10007. A touch on the content area slides the card
            // out, and any other touch opens MainActivity with 7 and no news item, then finishes.
            it.setOnTouchCall { isTouchOnContentArea, endY ->
                if (isTouchOnContentArea){
                    NotificationHelper.cancelNotification(10007)
                    dismissWithSlide(endY)
                } else {
                    NotificationHelper.cancelNotification(10007)
                    startActivity(MainActivity.newFromNotificationIntent(7, null, 0))
                    finish()
                }
            }
            findViewById<ImageView>(R.id.ivClose).setOnClickListener(PopupCloseClickListener(this, 3))

            try {
                // All row filling sits in one try, so an error partway leaves later rows unfilled
                // but still reaches callback.
                topNews?.get(0)?.let { topfistNews ->
                    if (topfistNews.hasCover()) {
                        // The first item loads thumbnailUrl, while rows two and three load
                        // orgImgUrl.
                        ImageLoader.with(this).load(topfistNews.thumbnailUrl)
                            .error(R.drawable.ic_load_fail_square)
                            .placeholder(R.drawable.ic_news_placeholder)
                            .into(findViewById<ImageView>(R.id.ivContentTop))
                    } else {
                        findViewById<ImageView>(R.id.ivContentTop).setImageResource(R.drawable.ic_news_placeholder)
                    }
                    val locationText = CityLocator.displayCityName
                    findViewById<TextView>(R.id.tvLocationTop).setText(locationText)
                    findViewById<TextView>(R.id.tvTitle).setText(topfistNews.title)
                    setTypeBadge(findViewById(R.id.iv_type), topfistNews)

                    // Rows two and three appear only when the list is long enough; with two items,
                    // ll_top2 is visible and ll_top3 is gone.
                    if (topNews!!.size > 1) {
                        findViewById<View>(R.id.ll_top2).visibility = View.VISIBLE
                        topNews?.get(1)?.let {
                            if (it.hasCover()) {
                                ImageLoader.with(this).load(it.orgImgUrl)
                                    .placeholder(R.drawable.ic_news_placeholder)
                                    .into(findViewById<ImageView>(R.id.ivContent2))
                            } else {
                                findViewById<ImageView>(R.id.ivContent2).setImageResource(R.drawable.ic_news_placeholder)
                            }
                            findViewById<TextView>(R.id.tvTitle2).setText(it.title)
                            setTypeBadge(findViewById(R.id.iv_type_2), it)
                        }
                    } else {
                        findViewById<View>(R.id.ll_top2).visibility = View.GONE
                    }

                    if (topNews!!.size > 2) {
                        findViewById<View>(R.id.ll_top3).visibility = View.VISIBLE
                        topNews?.get(2)?.let {
                            if (it.hasCover()) {
                                ImageLoader.with(this).load(it.orgImgUrl)
                                    .placeholder(R.drawable.ic_news_placeholder)
                                    .into(findViewById<ImageView>(R.id.ivContent3))
                            } else {
                                findViewById<ImageView>(R.id.ivContent3).setImageResource(R.drawable.ic_news_placeholder)
                            }
                            findViewById<TextView>(R.id.tvTitle3).setText(it.title)
                            setTypeBadge(findViewById(R.id.iv_type_3), it)
                        }
                    } else {
                        findViewById<View>(R.id.ll_top3).visibility = View.GONE
                    }
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }

        // Runs whenever the list is non-empty, even if the layout has no card view.
        callback()
    }

    /**
     * Video is checked before voice, so an item matching both gets the video badge; any other item
     * hides the badge.
     */
    fun setTypeBadge(target: ImageView, news: News) {
        if (news.isVideoNews()) {
            target.visibility = View.VISIBLE
            target.setImageResource(R.drawable.ic_news_item_video)
        } else if (news.isVoiceNews()) {
            target.visibility = View.VISIBLE
            target.setImageResource(R.drawable.ic_news_item_voice)
        } else {
            target.visibility = View.GONE
        }
    }
}
