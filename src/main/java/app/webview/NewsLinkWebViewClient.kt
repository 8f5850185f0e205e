/*
 * Client for child windows opened by CustomWebView: every navigation becomes a News carrying the
 * URL, which opens in NewsLinkActivity instead of loading in place.
 */
package app.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class NewsLinkWebViewClient(val webView: WebView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let {
            val news = News().apply { this.linkUrl = it }
            webView.context.startActivity(
                NewsLinkActivity.createIntent(webView.context, news, "WebViewNew", true)
            )
        }
        // Returning true for every call, a null URL included, keeps the child view from loading
        // anything itself.
        return true
    }
}
