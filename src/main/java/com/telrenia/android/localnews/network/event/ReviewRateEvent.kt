/*
 * Reports a review star score as a single analytics item. onReviewRateEvent tracks a new instance
 * for any integer, with no range check on the score.
 */
package com.telrenia.android.localnews.network.event

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.events.ReportStrategy

class ReviewRateEvent(private val score: Int) : ReportStrategy() {

    companion object {
        private const val EVENT = "reviewStars"
        private const val SCORE = "score"
        fun onReviewRateEvent(score: Int) {
            AnalyticsManager.instance.track(ReviewRateEvent(score))
        }
    }

    override fun getBody(context: Context): JsonArray {
        val newsList = JsonArray()
        val newsItem = JsonObject()
        try {
            newsItem.addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
            newsItem.addProperty(SCORE, score)
            newsItem.addProperty("event", EVENT)
            newsList.add(newsItem)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return newsList
    }

}
