/*
 * Shared failure path for subscription recovery: after 200 ms it closes the activity's subscribe
 * dialog and shows the failure toast on the main dispatcher.
 */
package com.telrenia.android.localnews.ui.vip

import app.news.util.showToast
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun recoverFailCoroutine(topicActivity: VipActivity) {
    delay(200)
    withContext(Dispatchers.Main) {
        topicActivity.subscribeDialog?.dismiss()
        showToast(topicActivity.getString(R.string.App_Subscribe_Recover_Fail))
    }
}
