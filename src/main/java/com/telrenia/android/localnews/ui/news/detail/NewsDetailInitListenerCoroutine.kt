/*
 * Shows the ad that is already loaded, if there is one, over NewsDetailActivity, and does nothing
 * when none is loaded. When the ad carries a dialog, the dialog is marked active first. Its close,
 * action-close and speak buttons then get click listeners, and only after that is show called.
 * Buttons that are missing from the dialog are skipped.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.widget.ImageView
import com.telrenia.android.localnews.R
import home.ui.ActionClickListener
import app.newsfeed.ClickHandler
import adimpl.BaseAd
import adimpl.DialogAd
import adloader.getLoadedAd
import newsdetail.TtsBroadcastClickListener

suspend fun NewsDetailActivity.newsDetailInitListener() {
    val ad = getLoadedAd()
    if (ad != null) {
        // The loaded ad must be both a DialogAd and a BaseAd, or these casts throw
        // ClassCastException.
        val dialog = (ad as DialogAd).dialog
        if (dialog != null) {
            dialog.setActive(true)
            if (dialog.findView(R.id.iv_dialog_close) as ImageView? != null) {
                (dialog.findView(R.id.iv_dialog_close) as ImageView?)
                    ?.setOnClickListener(ActionClickListener(dialog, ad, 1))
            }
            (dialog.findView(R.id.action_close) as ImageView?)
                ?.setOnClickListener(ClickHandler(this, ad, 1))
            (dialog.findView(R.id.action_speak) as ImageView?)
                ?.setOnClickListener(TtsBroadcastClickListener.instance)
        }
        (ad as BaseAd).show(this)
    }
}
