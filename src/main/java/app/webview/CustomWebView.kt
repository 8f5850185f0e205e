/*
 * WebView subclass set up for news pages. init loads a list of titles from resources, enables
 * JavaScript, DOM storage and multiple windows, and reports page completion to a PageLoadCallback.
 * setProgressListener installs the chrome client, which shows fullscreen video over the activity's
 * decor view in landscape and opens script windows in child WebViews. It also forwards progress
 * and title events. The fullscreen fields are written by onShowCustomView and read back by
 * exitFullScreen.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.telrenia.android.localnews.R

open class CustomWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Maps a level to a text zoom percentage: 0 gives 75, 1 gives 100, 2 gives 120, 3 gives
         * 140, and any other value gives 100. For example, level 2 sets textZoom to 120; a null
         * view makes the call do nothing.
         */
        fun applyTextZoom(level: Int, webView: CustomWebView?) {
            when (level) {
                0 -> 75
                1 -> 100
                2 -> 120
                3 -> 140
                else -> 100
            }.also {
                webView?.settings?.textZoom = it
            }
        }
    }

    private var customView: View? = null
    private var savedSystemUiVisibility: Int? = null
    private var savedOrientation: Int? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Titles loaded in init; onReceivedTitle reacts only to an exact, case-sensitive match.
     */
    private val noDomainTitles = ArrayList<String>()
    private var loadListener: PageLoadCallback? = null
    /**
     * Undoes onShowCustomView: it detaches the video view, restores the saved UI flags and
     * orientation, and drops the fullscreen window flag. onHideCustomView calls it, and so can
     * outside code.
     */
    fun exitFullScreen() {
        val activity = context
        if (activity is Activity) {
            val decor = activity.window.decorView
            if (decor is FrameLayout) {
                customView?.let(decor::removeView)
                customView = null
            }
            // Only values that were saved are restored. They are not reset afterwards, so a later
            // exit restores the last saved pair again.
            savedSystemUiVisibility?.let { decor.systemUiVisibility = it }
            savedOrientation?.let { activity.requestedOrientation = it }
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Tells the WebView its custom view is gone, even when the context is not an Activity.
        customViewCallback?.onCustomViewHidden()
        // Cleared unconditionally so the next onShowCustomView is not treated as a second request.
        customView = null
    }

    init {
        noDomainTitles.run {
            clear()
            // Null entries in the array are skipped.
            resources.getStringArray(R.array.web_page_no_domain).map { it?.let { title -> add(title) } }
        }
        isFocusable = true
        isFocusableInTouchMode = true
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            defaultTextEncodingName = "UTF-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        settings.databaseEnabled = true
        settings.setSupportMultipleWindows(true) //对应 onCreateWindow接口
        // Lets script open windows without a user gesture.
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Media may start playing without a tap.
        settings.mediaPlaybackRequiresUserGesture = false

        webViewClient = object : WebViewClient() {
            // Nothing is reported until setLoadListener has supplied a listener.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.url
                loadListener?.onPageLoaded()
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                error?.description.toString()
                error?.errorCode
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                errorResponse?.statusCode
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {

                view?.url
                // Returning the default false lets this view load the URL itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler, error: SslError?
            ) {
                // The default handling cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    final override fun destroy() {
        toString()
        // A missing parent makes the cast throw. It is caught so the rest of the teardown still
        // runs.
        try {
            (this.parent as ViewGroup).removeView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If a call here throws, the remaining calls in this block are skipped, but super.destroy
        // below still runs.
        try {
            stopLoading()
            clearHistory()
            clearCache(true)
            onPause()
            removeAllViews()
            destroyDrawingCache()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.destroy()
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setLoadListener(callBack: PageLoadCallback) {
        this.loadListener = callBack
    }

    /**
     * Replaces the whole WebChromeClient, so fullscreen video, script windows and title checks
     * work only after this is called. A null listener still installs the client but drops progress
     * and ready events.
     */
    fun setProgressListener(progressListener: ProgressCallback?) {
        webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(v: View?, cb: WebChromeClient.CustomViewCallback?) {
                // A second show request while a view is up hides the current view and does not
                // show the new one.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = v
                val activity = context
                if (activity is Activity) {
                    // Saved before anything changes, so exitFullScreen can put them back.
                    savedSystemUiVisibility = activity.window.decorView.systemUiVisibility
                    savedOrientation = activity.requestedOrientation
                    customViewCallback = cb

                    val decor = activity.window.decorView
                    // Attached only when the decor view is a FrameLayout, which matches the
                    // removal in exitFullScreen.
                    if (decor is FrameLayout) {
                        decor.addView(
                            customView, FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                    // Immersive flags hide the status and navigation bars and lay content out as
                    // if they were absent.
                    val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE)
                    decor.systemUiVisibility = flags

                    // Video is forced to landscape; the saved orientation comes back on exit.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }

            override fun onHideCustomView() {
                exitFullScreen()
            }

            // Serves window.open: a fresh WebView is handed back through the message's transport.
            // Its NewsLinkWebViewClient sends every URL to NewsLinkActivity. Returning true tells
            // the WebView a window was supplied.
            override fun onCreateWindow(
                view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
            ): Boolean {
                if (view != null) {
                    view.context.let { mContext ->
                        val childView = WebView(mContext)
                        val webViewLink = NewsLinkWebViewClient(view)
                        childView.webViewClient = webViewLink
                        val transport = resultMsg?.obj
                        // Only a WebViewTransport is filled in and sent; for any other object the
                        // message is not sent, yet true is still returned.
                        if (transport != null && transport is WebView.WebViewTransport) {
                            transport.webView = childView
                            resultMsg?.sendToTarget()
                        }
                    }
                } else {
                    // Without a parent view, the default handling decides.
                    return super.onCreateWindow(null, isDialog, isUserGesture, resultMsg)
                }
                return true
            }

            // Forwards the 0 to 100 progress value unchanged.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                this@CustomWebView.toString()
                view?.url
                progressListener?.onProgress(newProgress)
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)

                if (title != null && noDomainTitles.contains(title)) {
                    loadListener?.onNoDomainTitle()
                }

                this@CustomWebView.toString()
                // isReady fires on every received title, whether it matched or not.
                progressListener?.isReady()
            }

            // A poster image is supplied only while a fullscreen view is showing; otherwise null
            // is returned.
            override fun getDefaultVideoPoster(): Bitmap? {
                if (customView == null) {
                    return null
                }
                return BitmapFactory.decodeResource(
                    context.applicationContext.resources, R.drawable.icon_pause
                )
            }
        }
    }
}
