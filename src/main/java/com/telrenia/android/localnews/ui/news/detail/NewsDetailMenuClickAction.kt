/*
 * Handles taps in the news detail menu and acts only on index 2. It logs the collection click,
 * then shows a tip toast when the activity's backState is set. Otherwise it asks the view model to
 * run lanteTix for the current newsId on the IO dispatcher.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics2.AnalyticsManager
import newsdetail.lanteTix
import app.news.util.showToast

class NewsDetailMenuClickAction(private val activity: NewsDetailActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index == 2) {
            // Report the click to both analytics channels
            if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_Collection_Click")) {
                AnalyticsManager.instance.submitRawEvent("Sum_NewsDetail_Menu_Collection_Click", null)
                val companion = NewsApplication.Companion
                companion.getInstance()
                if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_Collection_Click")) {
                    android.support.v4.media.a_2.c(companion, "Sum_NewsDetail_Menu_Collection_Click", null)
                }
            }

            if (activity.backState) {
                showToast(activity.getString(R.string.App_Favor_Manager_Tip))
            } else {
                val viewModel = activity.viewModel
                val newsId = activity.news?.newsId
                // backState is false on this branch, so isFavor is always false here.
                val isFavor = activity.backState
                // If there is no news or no newsId, nothing is launched.
                if (newsId != null) {
                    // viewModelScope cancels this work if the view model is cleared before it
                    // finishes.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.lanteTix(isFavor, newsId)
                    }
                }
            }
        }
    }
}
