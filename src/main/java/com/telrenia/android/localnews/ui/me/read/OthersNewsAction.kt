/*
 * Runs the read-history screen's action for reading other news: it logs a click event, posts
 * SwitchNavBottomEvent(1), finishes the given ReadNewsActivity and then posts MoreNewsEvent. The
 * bus is fetched from EventBusHolder for each post, and when it is null that post is skipped.
 */
package com.telrenia.android.localnews.ui.me.read

import app.analytics2.AnalyticsManager
import android.text.TextUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder

class OthersNewsAction(private val activity: ReadNewsActivity) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty("Me_Read_OthersNews_Click")) {
            AnalyticsManager.instance.submitRawEvent("Me_Read_OthersNews_Click", null)
            NewsApplication.getContext()
            if (!TextUtils.isEmpty("Me_Read_OthersNews_Click")) {
                android.support.v4.media.a_2.c(NewsApplication, "Me_Read_OthersNews_Click", null)
            }
        }

        val switchEvent = SwitchNavBottomEvent(1)
        val holder = EventBusHolder
        (holder.get() as EventBus?)?.post(SwitchNavBottomEvent::class.java.name, switchEvent)

        // Finishing between the two posts closes this screen before MoreNewsEvent goes out.
        activity.finish()

        val moreNewsEvent = MoreNewsEvent()
        (holder.get() as EventBus?)?.post(MoreNewsEvent::class.java.name, moreNewsEvent)
    }
}
