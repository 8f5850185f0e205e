/*
 * Shows a share screen for one news item loaded by its id, and routes each chosen share method to
 * a text intent, a Facebook SDK dialog, or a rendered image of a news card. init reads the id from
 * the launching intent, and afterViewBound loads the news into viewModel.newsLiveData. Most share
 * branches read that live value and do nothing while it is still null. Image shares inflate a card
 * into the container and wait for its layout, then fill it and wait for both of its images through
 * shared BooleanRef flags. They then draw it to a PNG in the cache directory and pass a
 * FileProvider content URI to a share action.
 */
package com.telrenia.android.localnews.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.base.NewsBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ArticleCardBinding
import ui.binding.ItemNewsCardBinding
import ui.binding.TwoLinearBinding
import app.util.DeviceUtils
import app.dialog.LoadingDialog
import app.dialog.ShareImageToDialog
import files.FileHelper
import share.ShareCallback
import share.ShareHelpers
import app.share.ShareHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.reply.ActivityObserver
import share.ShareItem
import app.share2.DrawableLoadListener
import app.share2.FacebookShareAction
import app.share2.FacebookShareLambda
import app.share2.ImageLoadAction
import app.share2.GenericShareLambda
import app.share2.PostNewsDrawableAction
import shareapp.NewsViewModel
import app.share2.ShareChooserAction
import app.share2.ShareImageTask
import app.share2.ShareImageReadyLambda
import app.share2.ShareLayoutListener
import app.share2.ShareNewsImageLambda
import app.share2.ShareNewsUriAction
import app.share2.ShareTargetSelectedLambda
import app.share2.ShareUriChooserAction
import app.share2.ShareUriChooserRetryAction
import app.news.util.Analytics
import app.news.util.showToast
import java.io.File
import java.io.FileOutputStream

/**
 * Hosts the share flow on a TwoLinearBinding whose container receives the lazily inflated share
 * cards used to render images.
 */
class ShareAppActivity : NewsBaseActivity<TwoLinearBinding>() {

    companion object

    /**
     * Kept so other code can reach the target-picker dialog that ITEM_SHARE_IMAGE opens.
     */
    var shareImageToDialog: ShareImageToDialog? = null
    var shareImageFile: File? = null
    /**
     * Content URI of the rendered share image; performShare hands it to one action and then clears
     * it, so each image share needs a fresh URI.
     */
    var shareImageUri: Uri? = null
    /**
     * Holds a retry that calls performShare again with the same action, stored when an image share
     * is asked for before the URI exists.
     */
    var pendingShare: Runnable? = null

    val viewModel: NewsViewModel by viewModels()
    /**
     * Id of the news to share; -1 means the launching intent carried no id.
     */
    private var autoId = -1L

    val loadingDialog by lazy { LoadingDialog() }
    /**
     * Glide callbacks hand their drawables to the main thread through this handler before touching
     * views.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Inflating with attachToRoot true adds the card to the container on first access, so the card
     * only exists once an image share asks for it.
     */
    val blackViewBinding by lazy {
        ArticleCardBinding.inflate(layoutInflater, binding.container, true)
    }
    /**
     * Same lazy attach as blackViewBinding, but this card backs the ITEM_SHARE_IMAGE flow.
     */
    val shareImageViewBinding by lazy {
        ItemNewsCardBinding.inflate(layoutInflater, binding.container, true)
    }

    override fun createBinding(group: ViewGroup?): TwoLinearBinding {
        return TwoLinearBinding.inflate(layoutInflater, group, false)
    }

    /**
     * Runs before the view is bound, so afterViewBound can already rely on autoId.
     */
    override fun init() {
        window.setBackgroundDrawableResource(R.color.white)

        // A missing extra leaves the -1 default, which afterViewBound treats as "nothing to
        // share".
        autoId = intent.getLongExtra("EXTRA_KEY_AUTO_ID", -1L)
    }

    override fun afterViewBound() {
        // Without an id there is no news to load, so the screen closes at once.
        if (autoId == -1L) {
            finish()
            return
        }

        // The observer is registered before the load starts so the first emitted value is not
        // missed.
        viewModel.newsLiveData.observe(this, ActivityObserver(this, 3))
        val newsViewModel = viewModel
        val id = autoId
        // Loading runs on the IO dispatcher in the view model's scope, so the activity never
        // blocks while the news is read.
        newsViewModel.viewModelScope.launch(Dispatchers.IO) {
            newsViewModel.loadNewsById(id)
        }
    }

    override fun shouldShowBackButton(): Boolean = false

    /**
     * Wraps a drawable callback in DrawableLoadListener, so Glide results reach plain Kotlin
     * lambdas.
     */
    fun createImageRequestListener(callback: (Drawable?) -> Unit): RequestListener<Drawable> {
        return DrawableLoadListener(callback)
    }

    /**
     * preload() fetches the original image into Glide's cache without a target view; the result
     * arrives only through the listener, which also gets the activity and the news.
     */
    fun loadNewsImage(news: News, callback: (Drawable?) -> Unit) {
        Glide.with(this)
            .asDrawable()
            .load(news.orgImgUrl)
            .listener(DrawableLoadListener(PostNewsDrawableAction(this, callback, news)))
            .preload()
    }

    /**
     * Draws a view into a white bitmap and writes it as PNG, returning false on any failure
     * instead of throwing. With size (4, 5) and a view 1080 px wide, height is 1080 * 5 / 4 =
     * 1350. A view 1000 px tall is then shifted down by (1350 - 1000) / 2 = 175 px, which centres
     * it. With (-1, -1) the bitmap takes the view's own height and the shift is 0.
     */
    suspend fun saveViewAsImage(view: View, file: File, size: Pair<Int, Int>): Boolean {
        Log.e("ShareImage", "ShareImage saveViewAsImage start")
        return withContext(Dispatchers.IO) {
            try {
                val width = view.width
                // a positive pair is the wanted aspect ratio, (-1, -1) keeps the view's own height
                val height = if (size.first > 0 && size.second > 0) width * size.second / size.first else view.height
                // A width or height of 0 makes createBitmap throw, which the catch below turns
                // into false.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                canvas.translate(0f, (height - view.height) / 2f)
                view.draw(canvas)

                // compress returns whether the PNG was written, and use closes the stream even
                // when compress throws.
                val shareImgSuccess = FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // The bitmap is recycled only after the file is written, since compress still
                // reads its pixels.
                bitmap.recycle()
                shareImgSuccess
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Guards against showing the loading dialog twice when several share paths call this in a row.
     */
    fun showShareDialog() {
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
        }
    }

    /**
     * Builds the share link from the loaded news, or falls back to the site root while the news is
     * still null.
     */
    fun buildShareUrl(): String {
        return viewModel.newsLiveData.value?.let { news ->
            val newsId = news.newsId
            // The query argument is a small JSON object naming the source, the content type and
            // the news id, for example news_id "42".
            val args = "{\"from\": \"share\",\"type\": \"news\",\"news_id\": \"$newsId\"}"
            "https://www.sharelink.example/article/$newsId?args=" +
                Base64.encodeToString(args.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } ?: "https://www.sharelink.example/"
    }

    /**
     * Renders the news card at the given aspect size and passes its content URI to action; nothing
     * happens while the news is not loaded.
     */
    fun shareBlackView(size: Pair<Int, Int>, action: (Uri) -> Unit) {
        viewModel.newsLiveData.value?.let { news ->
            blackViewBinding.root.visibility = View.INVISIBLE // using [INVISIBLE] to make sure view will layout
            val root: View = blackViewBinding.root
            // A card that is already laid out with no pending layout request can be filled right
            // away; otherwise the work waits for its next layout pass.
            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                root.post(ShareLoadRunnable(blackViewBinding, news, this, root, action, size))
            } else {
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself so the card is filled and saved once per
                        // request, not on every later layout change.
                        view.removeOnLayoutChangeListener(this)
                        view.post(ShareLoadRunnable(blackViewBinding, news, this@ShareAppActivity, view, action, size))
                    }
                })
            }
        }
    }

    /**
     * Uses the stored image URI if rendering has finished, otherwise shows the loading dialog and
     * keeps a retry of this same call in pendingShare.
     */
    fun performShare(action: (Uri) -> Unit) {
        shareImageUri?.let { uri ->
            if (loadingDialog.isDialogShowing()) {
                // The loading dialog shown while waiting is closed before the share target opens.
                loadingDialog.dismissDialog()
            }
            action(uri)
            shareImageUri = null
        } ?: run {
            showShareDialog()
            pendingShare = Runnable { performShare(action) }
        }
    }

    /**
     * Each branch first logs the chosen method under the Sum_Share_Method event, then shares
     * either text, a link or a rendered image. Text shares use share_content_format with the app
     * name and the title, followed by a newline and the link. A failed text share shows
     * copy_no_networks_hint.
     */
    fun onShareMethodSelected(item: ShareItem) {
        when (item) {
            ShareItem.ITEM_COPY_LINK -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Copy")
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is empty; only the link text matters to the paste target.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", buildShareUrl()))
                showToast(R.string.copy_success)
            }
            ShareItem.ITEM_FACEBOOK -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Facebook")
                val link = buildShareUrl()
                val shareDialog = ShareDialog(this)
                // The callback is registered on the shared Facebook callback helper, which must
                // receive the dialog's activity results for ShareCallback to be told of the
                // outcome.
                shareDialog.registerCallback(ShareHelpers.facebookHelper, ShareCallback())
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(link))
                    .build()
                shareDialog.show(content)
            }
            ShareItem.ITEM_TWITTER -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Twitter")
                viewModel.newsLiveData.value?.let { news ->
                    if (!ShareHelper.INSTANCE.shareToTwitter(this, news.title, buildShareUrl(), null)) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_FACEBOOK_GROUPS -> {
                Analytics.logEvent("Sum_Share_Method", "From", "FacebookGroups")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val isCompleted = try {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link)

                            // An explicit component means startActivity throws
                            // ActivityNotFoundException when that app is absent, and the catch
                            // turns this into the hint toast.
                            setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")
                        }
                        startActivity(shareIntent)
                        true
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }

                    if (!isCompleted) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_NEXT_DOOR -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Nextdoor")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link)
                    }
                    val isCompleted = try {
                        // Only activities that can take this plain-text send are listed, so a
                        // component picked from this list accepts the intent.
                        val resInfoList = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        val className = "com.nextdoor.composition.activity.PostComposerActivity"
                        var set = false
                        // The exact composer activity is preferred; any other activity of the same
                        // package is the fallback.
                        resInfoList.firstOrNull { it.activityInfo.packageName == "com.nextdoor" && it.activityInfo.name == className }?.let {
                            shareIntent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                            set = true
                        }
                        if (!set) {
                            resInfoList.firstOrNull { it.activityInfo.packageName == "com.nextdoor" }?.let {
                                shareIntent.setClassName(it.activityInfo.packageName, it.activityInfo.name)
                                set = true
                            }
                        }

                        // With no matching activity nothing is started and the hint toast is
                        // shown.
                        if (set) {
                            startActivity(shareIntent)
                            true
                        } else {
                            false
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }

                    if (!isCompleted) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_STORIES -> {
                Analytics.logEvent("Sum_Share_Method", "From", "FacebookStories")
                showShareDialog()
                // Stories get an image with the screen's own width-to-height ratio, so on a 1080 x
                // 2340 screen a 1080 px wide card is drawn 2340 px tall.
                shareBlackView(Pair(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()), FacebookShareLambda(this))
            }
            ShareItem.ITEM_EMAIL -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Email")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val isCompleted = try {
                        // ACTION_SENDTO with a mailto: URI matches only apps that handle email
                        // addresses.
                        val shareIntent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:")
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link)
                            // The title is wrapped in full-width brackets to form the subject.
                            putExtra(Intent.EXTRA_SUBJECT, "【${title}】")
                        }
                        // resolveActivity returns null when no mail app is installed, which
                        // becomes the hint toast instead of an exception.
                        if (shareIntent.resolveActivity(packageManager) != null) {
                            startActivity(shareIntent)
                            true
                        } else {
                            false
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }

                    if (!isCompleted) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_TEXT_MESSAGE -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Textmessage")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val isCompleted = try {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            // NEW_TASK lets the messaging app open in its own task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val content = getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link
                            putExtra(Intent.EXTRA_TEXT, content)
                            // sms_body carries the same text for messaging apps that read that
                            // extra instead of EXTRA_TEXT.
                            putExtra("sms_body", content)
                        }
                        // Activity names are matched against these package names.
                        val arrays = arrayOf("com.samsung.android.messaging", "com.android.mms", "com.google.android.apps.messaging", "com.oneplus.mms", "com.samsung.android.withtalk")
                        val resInfoList = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        // the first activity whose name contains a known messaging package wins
                        search@ for (info in resInfoList) {
                            for (pName in arrays) {
                                if (info.activityInfo.name.contains(pName)) {
                                    shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                                    break@search
                                }
                            }
                        }
                        // When no activity matched, the intent stays implicit and Android picks or
                        // asks for the handler; no handler makes startActivity throw, which the
                        // catch turns into the hint.
                        startActivity(shareIntent)
                        true
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }

                    if (!isCompleted) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_WHATSAPP -> {
                Analytics.logEvent("Sum_Share_Method", "From", "WhatsApp")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val isCompleted = try {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            // Restricting the package makes startActivity throw when that app is
                            // not installed, and the catch turns this into the hint toast.
                            setPackage("com.whatsapp")
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link)
                        }
                        startActivity(shareIntent)
                        true
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }

                    if (!isCompleted) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_TELEGRAM -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Telegram")
                viewModel.newsLiveData.value?.let { news ->
                    if (!ShareHelper.INSTANCE.shareToTelegram(this, news.title, buildShareUrl(), null)) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Facebook Messenger")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val messageDialog = MessageDialog(this)
                    messageDialog.registerCallback(ShareHelpers.facebookHelper, ShareCallback())
                    // The hashtag field carries the full share text, while the link goes in as the
                    // content URL.
                    val hashtag = ShareHashtag.Builder()
                        .setHashtag(getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link)
                        .build()
                    val content = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(link))
                        .setShareHashtag(hashtag)
                        .build()
                    // With shouldFailOnDataError set, invalid content makes the dialog report an
                    // error instead of dropping the bad data.
                    messageDialog.shouldFailOnDataError = true
                    messageDialog.show(content)
                }
            }
            ShareItem.ITEM_INSTAGRAM -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Instagram")
                viewModel.newsLiveData.value?.let { news ->
                    showShareDialog()
                    // A 4:5 size draws a portrait card; a 1080 px wide view becomes a 1080 x 1350
                    // image.
                    shareBlackView(Pair(4, 5), GenericShareLambda(this, news))
                }
            }
            ShareItem.ITEM_SHARE_IMAGE -> {
                Analytics.logEvent("Sum_Share_Method", "From", "ShareImage")
                // The target-picker dialog opens at once while the card renders behind it, so the
                // image can be ready by the time a target is tapped.
                val dialog = ShareImageToDialog()
                dialog.itemClickListener = ShareTargetSelectedLambda(this)
                shareImageToDialog = dialog
                dialog.show(supportFragmentManager, ShareImageToDialog::class.java.toString())

                // (-1, -1) tells saveViewAsImage to keep the card's own height with no padding.
                val size = Pair(-1, -1)
                val callback = ShareImageReadyLambda(this)
                Log.e("ShareImage", "ShareImage getShareToImageUri start")
                viewModel.newsLiveData.value?.let { news ->
                    shareImageViewBinding.root.visibility = View.VISIBLE
                    val root: View = shareImageViewBinding.root
                    if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                        root.post(ShareImageTask(shareImageViewBinding, news, this, root, callback, size))
                    } else {
                        // Until layout is done, ShareLayoutListener takes over starting the
                        // render.
                        root.addOnLayoutChangeListener(ShareLayoutListener(this, news, callback, size))
                    }
                }
            }
            ShareItem.ITEM_MORE -> {
                Analytics.logEvent("Sum_Share_Method", "From", "More")
                viewModel.newsLiveData.value?.let { news ->
                    val title = news.title
                    val link = buildShareUrl()
                    val isCompleted = try {
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content_format, getString(R.string.app_name), title) + "\n" + link)
                        }
                        // The chooser lets the user pick any text-sharing app, titled with
                        // share_title1.
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title1)))
                        true
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }

                    if (!isCompleted) {
                        showToast(R.string.copy_no_networks_hint)
                    }
                }
            }
            // This and the following image items are taps from the target picker; each passes its
            // own action to performShare, which runs it once the rendered URI exists.
            ShareItem.ITEM_IMAGE_SAVE -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Saveimage")
                Log.e("ShareImage", "ShareImage shareImageSave >>")
                performShare(ImageLoadAction(this))
            }
            ShareItem.ITEM_IMAGE_MESSAGE -> {
                // The image variant logs the same Textmessage label as the text branch, so the
                // analytics do not tell the two apart.
                Analytics.logEvent("Sum_Share_Method", "From", "Textmessage")
                performShare(ShareUriChooserAction(this))
            }
            ShareItem.ITEM_IMAGE_FACEBOOK -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Facebook")
                performShare(FacebookShareAction(this))
            }
            ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Facebook Messenger")
                performShare(ShareChooserAction(this))
            }
            ShareItem.ITEM_IMAGE_TWITTER -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Twitter")
                performShare(ShareNewsImageLambda(this))
            }
            ShareItem.ITEM_IMAGE_TELEGRAM -> {
                Analytics.logEvent("Sum_Share_Method", "From", "Telegram")
                performShare(ShareNewsUriAction(this))
            }
            ShareItem.ITEM_IMAGE_MORE -> {
                Analytics.logEvent("Sum_Share_Method", "From", "More")
                performShare(ShareUriChooserRetryAction(this))
            }
            else -> {
            }
        }
    }

    // fills the card with the news, then waits for the news image and the media icon before saving it
    private class ShareLoadRunnable(
        private val cardBinding: ArticleCardBinding,
        private val news: News,
        private val activity: ShareAppActivity,
        private val root: View,
        private val action: (Uri) -> Unit,
        private val size: Pair<Int, Int>
    ) : Runnable {
        /**
         * Fills the card's text at once, then starts two independent Glide loads. Both loads lead
         * to the same layoutRunnable, so the saving step is tried after each image arrives. The
         * three BooleanRefs are the state shared by all callbacks of this one render.
         */
        override fun run() {
            val imageLoaded = Ref.BooleanRef()
            val iconLoaded = Ref.BooleanRef()
            val uriCreated = Ref.BooleanRef()

            val layoutRunnable = ShareLayoutRunnable(root, activity, uriCreated, imageLoaded, iconLoaded, news, action, cardBinding, size)
            // The card's title field shows the media name and its summary field shows the news
            // title.
            cardBinding.titleText.text = news.mediaName
            cardBinding.summaryText.text = news.title
            activity.loadNewsImage(
                news,
                ShareDrawableCallback(activity, cardBinding, imageLoaded, layoutRunnable)
            )

            // The icon load is tied to the application rather than the activity, so it is not
            // cancelled by the activity's Glide lifecycle.
            Glide.with(NewsApplication.instance)
                .asDrawable()
                .load(news.mediaIconUrl)
                .listener(
                    activity.createImageRequestListener(
                        ShareIconCallback(activity, iconLoaded, cardBinding, layoutRunnable)
                    )
                )
                .preload()
        }
    }

    /**
     * Forwards the news image to the main thread, passing the imageLoaded flag and the next step
     * along with the drawable.
     */
    private class ShareDrawableCallback(
        private val activity: ShareAppActivity,
        private val cardBinding: ArticleCardBinding,
        private val imageLoaded: Ref.BooleanRef,
        private val next: Runnable
    ) : (Drawable?) -> Unit {
        /**
         * A null drawable is forwarded as well, so a failed load still reaches the next step.
         */
        override fun invoke(drawable: Drawable?) {
            activity.mainHandler.post(
                ShareIconLoader(drawable, cardBinding, imageLoaded, activity, next)
            )
        }
    }

    /**
     * Counterpart of ShareDrawableCallback for the media icon, passing the iconLoaded flag
     * instead.
     */
    private class ShareIconCallback(
        private val activity: ShareAppActivity,
        private val iconLoaded: Ref.BooleanRef,
        private val cardBinding: ArticleCardBinding,
        private val next: Runnable
    ) : (Drawable?) -> Unit {
        override fun invoke(drawable: Drawable?) {
            activity.mainHandler.post(
                ShareStateIconLoader(iconLoaded, drawable, cardBinding, activity, next)
            )
        }
    }

    /**
     * Runs after either image finishes and defers the save attempt to the card's message queue.
     */
    private class ShareLayoutRunnable(
        private val root: View,
        private val activity: ShareAppActivity,
        private val uriCreated: Ref.BooleanRef,
        private val imageLoaded: Ref.BooleanRef,
        private val iconLoaded: Ref.BooleanRef,
        private val news: News,
        private val action: (Uri) -> Unit,
        private val cardBinding: ArticleCardBinding,
        private val size: Pair<Int, Int>
    ) : Runnable {
        /**
         * Posting to root queues the check behind pending work on the card's view, including the
         * image the loader just set.
         */
        override fun run() {
            root.post(ShareUriCoroutine(activity, uriCreated, imageLoaded, iconLoaded, news, action, cardBinding, size))
        }
    }

    /**
     * Starts saving the card exactly once, and only after both images have been marked loaded.
     */
    private class ShareUriCoroutine(
        private val activity: ShareAppActivity,
        private val uriCreated: Ref.BooleanRef,
        private val imageLoaded: Ref.BooleanRef,
        private val iconLoaded: Ref.BooleanRef,
        private val news: News,
        private val action: (Uri) -> Unit,
        private val cardBinding: ArticleCardBinding,
        private val size: Pair<Int, Int>
    ) : Runnable {
        override fun run() {
            // The card binding serves as a shared lock, so the check and the set of uriCreated
            // happen together.
            val lock = activity.blackViewBinding
            synchronized(lock) {
                // When the image arrives first, iconLoaded is still false and nothing happens. The
                // icon's later call then passes and sets uriCreated, so any further call does
                // nothing.
                if (!uriCreated.element && imageLoaded.element && iconLoaded.element) {
                    uriCreated.element = true

                    // The work runs in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        // For newsId 42 and size (4, 5) the file is
                        // temp_share_image/share_black_img_42_4x5.png in the cache directory.
                        val file = File(
                            File("${activity.cacheDir.absolutePath}${File.separator}temp_share_image"),
                            "share_black_img_${news.newsId}_${size.first}x${size.second}.png"
                        )
                        // The file name depends on newsId and the asked size. An existing file
                        // from an earlier share of the same news and size is reused without
                        // redrawing.
                        if (!file.exists()) {
                            // Preparing the file and drawing the card both run on the IO
                            // dispatcher.
                            withContext(Dispatchers.IO) {
                                FileHelper.prepareFile(file)
                                val shareImgSuccess = activity.saveViewAsImage(cardBinding.root, file, size)
                                if (!shareImgSuccess) {
                                    // The toast must be shown from the main thread, so this step
                                    // switches back to Main for it.
                                    withContext(Dispatchers.Main) {
                                        showToast(R.string.save_image_failed)
                                    }
                                    // A failed write is deleted so a partial PNG is never reused
                                    // by the exists check on a later share.
                                    FileHelper.deleteFile(file)
                                }
                            }
                        }
                        // A missing file here means the save failed, so the loading dialog is
                        // closed and no action runs.
                        if (!file.exists()) {
                            if (activity.loadingDialog.isDialogShowing()) {
                                activity.loadingDialog.dismissDialog()
                            }
                            return@launch
                        }
                        // The authority is the package name plus .fileprovider and must match the
                        // provider declared for the app, or getUriForFile throws.
                        val contentUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
                        action(contentUri)
                    }
                }
            }
        }
    }
}
