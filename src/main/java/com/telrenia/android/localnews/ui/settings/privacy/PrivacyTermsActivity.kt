/*
 * Shows either the privacy policy or the terms of service as a web page under the base activity's
 * toolbar. Callers go through the companion Launcher, which stores a boolean extra on the intent,
 * and init reads it back to pick the title and URL.
 */
package com.telrenia.android.localnews.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import ui.base.NewsBaseActivity
import ui.binding.WebPageBinding
import com.telrenia.android.localnews.R
import app.news.util.applyForceDark

class PrivacyTermsActivity : NewsBaseActivity<WebPageBinding>() {
    companion object {
        val launcher = Launcher()
    }

    class Launcher {
        fun start(context: Context, isPrivacy: Boolean) {
            context.startActivity(Intent(context, PrivacyTermsActivity::class.java).apply {
                // This key must match the one read in init, or the screen always falls back to the
                // terms page.
                putExtra("intent_is_privacy", isPrivacy)
            })
        }
    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // A missing extra defaults to false, which opens the terms of service.
        val isPrivacy = intent.getBooleanExtra("intent_is_privacy", false)
        // Force-dark is applied to the web view before either URL starts loading.
        applyForceDark(this, binding.webView)
        if (isPrivacy) {
            setToolbarTitle(getString(R.string.App_WelcomePrivatePolicy))
            binding.webView.loadUrl("https://www.dailyreader.example/privacy-policy.html")
        } else {
            setToolbarTitle(getString(R.string.App_WelcomeTermsOfService))
            binding.webView.loadUrl("https://www.dailyreader.example/terms-service.html")
        }
    }

    override fun createBinding(parent: ViewGroup?): WebPageBinding {
        return WebPageBinding.inflate(layoutInflater, parent, false)
    }

    override fun afterViewBound() {
    }
}
