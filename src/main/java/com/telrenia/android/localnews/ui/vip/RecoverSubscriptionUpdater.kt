/*
 * After a subscription is restored, closes the progress dialog if one exists, shows a confirmation
 * toast and rebuilds VipActivity.
 */
package com.telrenia.android.localnews.ui.vip

import com.telrenia.android.localnews.R
import app.news.util.showToast

class RecoverSubscriptionUpdater(
    private val activity: VipActivity,
) {

    fun update() {
        activity.subscribeDialog?.dismissDialog()
        showToast(activity.getString(R.string.App_Subscribe_Recovered))
        activity.recreate()
    }

}
