/*
 * Shows the community guidelines page in a WebView inside the shared base activity. createBinding
 * inflates the layout and wraps its root and WebView in WebViewBinding. init then hides the right
 * toolbar menu, applies force-dark to the WebView, sets the title and loads the page. The
 * companion's start is the entry point.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import app.news.util.applyForceDark
import ui.base.NewsBaseActivity
import ui.binding.WebViewBinding

class AllCommunityGuidelinesActivity : NewsBaseActivity<WebViewBinding>() {
    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        applyForceDark(this, binding.webView)
        setToolbarTitle(getString(R.string.App_Comment_Guideline))
        binding.webView.loadUrl("https://www.portal.example/community-standards.html")
    }

    override fun afterViewBound() {
    }

    override fun createBinding(container: ViewGroup?): WebViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_all_community_guidelines, container, false)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
        // A layout without web_view fails here with the resource name in the message, rather than
        // later on first use.
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.web_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        return WebViewBinding(view as ConstraintLayout, webView)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AllCommunityGuidelinesActivity::class.java)
            // A context that is not an Activity has no task to launch into, so
            // FLAG_ACTIVITY_NEW_TASK is added.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
