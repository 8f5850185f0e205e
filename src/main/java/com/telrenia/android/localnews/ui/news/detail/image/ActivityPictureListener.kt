/*
 * An ad listener that ignores every event except a shown ad, which sets the viewer's lastOneShown
 * flag so the end-of-list interstitial is not offered again.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import app.ads2.AdListener2

class ActivityPictureListener(private val activity: ImageViewerActivity) :
    AdListener2 {
    override fun onAdClicked(ad_platform: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdClosed(ad_show: Boolean) {
    }

    override fun onAdShown(ad_platform: Int) {
        activity.lastOneShown = true
    }
}
