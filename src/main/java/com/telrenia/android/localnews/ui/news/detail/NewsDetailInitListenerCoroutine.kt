package com.telrenia.android.localnews.ui.news.detail

import android.widget.ImageView
import home.ui.ActionClickListener
import app.newsfeed.ClickHandler
import adimpl.BaseAd
import adimpl.DialogAd
import adloader.getLoadedAd
import newsdetail.TtsBroadcastClickListener

/**
 * Does nothing when no ad is loaded. Otherwise the ad must be both a DialogAd and a BaseAd, or a
 * ClassCastException is thrown.
 */
suspend fun NewsDetailActivity.newsDetailInitListener() {
    val ad = getLoadedAd()
    if (ad != null) {
        val dialog = (ad as DialogAd).dialog
        if (dialog != null) {
            dialog.setActive(true)
            // The lookups use nullable casts, so a dialog layout without one of these views just
            // skips that listener.
            if (dialog.findView(2131362266) as ImageView? != null) {
                (dialog.findView(2131362266) as ImageView?)
                    ?.setOnClickListener(ActionClickListener(dialog, ad, 1))
            }
            (dialog.findView(2131361859) as ImageView?)
                ?.setOnClickListener(ClickHandler(this, ad, 1))
            (dialog.findView(2131361907) as ImageView?)
                ?.setOnClickListener(TtsBroadcastClickListener.instance)
        }
        (ad as BaseAd).show(this)
    }
}
