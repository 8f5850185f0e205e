/*
 * Collects shared UI helpers for the news app: spanned privacy and terms links, Glide image
 * binding with a cached placeholder, blur and URL fallback, click throttles, clipboard copy,
 * toasts, night mode and size conversion. Image binding runs from bindContentTypeVisibility into
 * bindCoverImage, which falls back to bindImage, and their Glide listeners feed
 * reportImageLoadTime or reportImageLoadFailure. Those two reporters share
 * NewsApplication.appHelper.loadTimeMap, where a failed load's elapsed time waits under a
 * category_id key until a later report adds it in and removes it. They also share imageLoadList,
 * where matching events are counted. The top-level vars (cached placeholder, failed id set, click
 * timestamps) are process-wide and shared by every caller.
 */
@file:JvmName("ViewExtKt")

package app.news.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.analytics2.AnalyticsManager
import app.location2.CityLocator
import app.util2.CoroutineUtils
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.NewsText
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import toast.ToastManager
import toast.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageLoadBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ItemVideoBinding

/**
 * Filled by createPlaceholderDrawable on its first successful build; after that the same
 * LayerDrawable instance goes to every caller, even one with another context or screen width, and
 * nothing here clears it.
 */
var placeholderDrawable: LayerDrawable? = null

/**
 * Fills textView with the formatted agreement sentence and makes the first occurrence of the
 * privacy and terms labels into underlined links; isInformParam only picks which analytics event
 * names a tap sends. A null view or context does nothing.
 */
@MainThread
fun setPrivacyTermsText(textView: TextView?, context: Context?, isInformParam: Boolean) {
    if (context == null || textView == null) return
    val privacy = context.getString(R.string.App_WelcomePrivatePolicy)
    val terms = context.getString(R.string.App_WelcomeTermsOfService)
    val text = context.getString(R.string.login_agree_agr, privacy, terms)
    val spannable = SpannableString(text)
    // indexOf gives the first match or -1; a translation of login_agree_agr that drops or rewrites
    // either label makes an index -1, and the else branch below then shows the sentence with no
    // links.
    val privacyIndex = text.indexOf(privacy)
    val termsIndex = text.indexOf(terms)
    val what = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod, so it is set
    // whether or not the spans end up applied.
    textView.movementMethod = LinkMovementMethod.getInstance()
    val privacySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // privacySpan passes true to the launcher and termsSpan passes false; both then submit
            // an event whose key is a Me_About name when isInformParam is true and a NewUserGuide
            // name otherwise.
            PrivacyTermsActivity.launcher.start(context, true)

            val eventKey = if (isInformParam) {
                "Me_About_Privacy_Click"
            } else {
                "NewUserGuide_NewsPreference_Privacy_Click"
            }
            if (!TextUtils.isEmpty(eventKey)) {
                AnalyticsManager.instance.submitRawEvent(eventKey, null)
                val appHelper = NewsApplication.appHelper
                appHelper.application
                if (!TextUtils.isEmpty(eventKey)) {
                    android.support.v4.media.a_2.c(appHelper, eventKey, null)
                }
            }
        }

        // Replaces the default link look so both spans draw in color_4169E1 with an underline,
        // whatever link color the TextView has.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = androidx.core.content.ContextCompat.getColor(context, R.color.color_4169E1)
            ds.isUnderlineText = true
        }
    }
    val termsSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            PrivacyTermsActivity.launcher.start(context, false)

            val eventKey = if (isInformParam) {
                "Me_About_Service_Click"
            } else {
                "NewUserGuide_NewsPreference_Service_Click"
            }
            if (!TextUtils.isEmpty(eventKey)) {
                AnalyticsManager.instance.submitRawEvent(eventKey, null)
                val appHelper = NewsApplication.appHelper
                appHelper.application
                if (!TextUtils.isEmpty(eventKey)) {
                    android.support.v4.media.a_2.c(appHelper, eventKey, null)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = androidx.core.content.ContextCompat.getColor(context, R.color.color_4169E1)
            ds.isUnderlineText = true
        }
    }
    // Spans are set only when both labels were found, so one missing label leaves neither
    // clickable. Example: in "Agree to Privacy and Terms" privacyIndex is 9 and "Privacy" has
    // length 7, so the span covers 9 to 16.
    if (privacyIndex >= 0 && termsIndex >= 0) {
        spannable.setSpan(privacySpan, privacyIndex, privacyIndex + privacy.length, what)
        spannable.setSpan(termsSpan, termsIndex, termsIndex + terms.length, what)
        textView.text = spannable
    } else {
        textView.text = text
    }
}

// Shows the cover image or type icon depending on the content type and browser mode
fun bindContentTypeVisibility(
    news: News?, layoutVideoBigImg: ItemVideoBinding?,
    onFailLoadImage: (View, Any, Int) -> Unit
) {
    // Both news and layoutVideoBigImg must be non-null or nothing changes; the return statements
    // below leave the whole function, since run is inline.
    news?.run {
        layoutVideoBigImg?.run {
            // The mode comes from MMKV.l().g under browser_mode_key, or 0 if that throws; a value
            // of 2 hides the container for content types 2 to 6 before anything loads.
            val browserMode = try {
                MMKV.l().g("browser_mode_key", 0)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // Type 1 hides container and icon; 2, 3 and 5 load the real cover through
            // bindCoverImage with avatar as the blurred cover, cover as the full image and icon as
            // the overlay; 4 and 6 show a fixed placeholder plus the video-play or voice icon
            // without loading a URL. Any other value leaves the views as they were, so a reused
            // binding keeps its earlier state.
            when (getContentType()) {
                1 -> {
                    container.visibility = View.GONE
                    icon.visibility = View.GONE
                }

                2, 3, 5 -> {
                    if (browserMode == 2) {
                        container.visibility = View.GONE
                        return
                    }
                    container.visibility = View.VISIBLE
                    bindCoverImage(
                        avatar,
                        cover,
                        icon,
                        news,
                        R.drawable.placeholder_placeholder,
                        onFailLoadImage
                    )
                }

                4 -> {
                    if (browserMode == 2) {
                        container.visibility = View.GONE
                        return
                    }
                    container.visibility = View.VISIBLE
                    icon.visibility = View.VISIBLE
                    avatar.setImageResource(R.drawable.placeholder_placeholder)
                    icon.setImageResource(R.drawable.icon_videoplay)
                }

                6 -> {
                    if (browserMode == 2) {
                        container.visibility = View.GONE
                        return
                    }
                    container.visibility = View.VISIBLE
                    icon.visibility = View.VISIBLE
                    avatar.setImageResource(R.drawable.placeholder_voice)
                    icon.setImageResource(R.drawable.icon_voice)
                }
            }
        }
    }
}

/**
 * Returns a size in pixels: on API 30 and later the current window bounds, before that the
 * display's real size. A null WindowManager leaves (0, 0); any exception gives a fixed 1080 x
 * 1920.
 */
fun Context.getScreenSize(): Point {
    val point = Point()
    try {
        val windowManager = androidx.core.content.ContextCompat.getSystemService(this, WindowManager::class.java)
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val rect = windowManager.currentWindowMetrics.bounds
                point.x = rect.width()
                point.y = rect.height()
            } else {
                val display = windowManager.defaultDisplay
                display?.getRealSize(point)
            }
        }
    } catch (e: Exception) {
        point.x = 1080
        point.y = 1920
    }
    return point
}

//需求：imageView宽度铺满屏幕，屏幕宽度-左右16dp的margin，高度随图片的宽高比进行缩放
fun toScreenWidthDrawable(imageView: ImageView, resource: Bitmap): BitmapDrawable? {
    // Example: a 1080px screen at density 3 gives 1080 − 2·48 = 984px; an 800 x 600 bitmap has
    // scale 0.75, so the result is 984 x 738. A bitmap with a zero side, or a (0, 0) screen size
    // making the width negative, returns null.
    val rawImgWidth = resource.width
    val rawImgHeight = resource.height
    return if (rawImgHeight > 0 && rawImgWidth > 0) {
        val rawImgScale = rawImgHeight.toFloat() / rawImgWidth.toFloat()
        val screenWidth = imageView.context.getScreenSize().x - 16.dpToPx() * 2
        val screenHeight = (screenWidth * rawImgScale).toInt()
        // screenWidth is a Float from dpToPx; truncating to Int here and in createScaledBitmap
        // drops any fraction.
        if (screenWidth.toInt() > 0 && screenHeight > 0) {
            val temp =
                Bitmap.createScaledBitmap(resource, screenWidth.toInt(), screenHeight, false)
            BitmapDrawable(imageView.context.resources, temp)
        } else {
            null
        }
    } else {
        null
    }
}

// Cached placeholder: an icon inset in the middle of a rounded, full-width background
fun createPlaceholderDrawable(context: Context?): LayerDrawable? {
    // A null context returns null; once a drawable is cached it returns at once, whatever context
    // is passed.
    if (context == null) return null
    val cached = placeholderDrawable
    if (cached != null) return cached
    val icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_ad_placeholder_logo)
    val width = context.getScreenSize().x - 16.dpToPx() * 2
    val background = GradientDrawable()
    background.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_placeholder_bg))
    background.cornerRadius = 4.dpToPx()
    var drawable: LayerDrawable? = null
    if (icon != null) {
        // Example: width 984px and 80dp = 240px at density 3 give a horizontal inset of (984 −
        // 240) / 2 = 372 per side, leaving 240px for the icon, and a vertical inset of (984 /
        // 1.7826 − 240) / 2 ≈ (552 − 240) / 2 = 156; both are truncated to Int for layer 1, the
        // icon.
        val insetVertical = (width / 1.7826f - 80.dpToPx()) / 2f
        val insetHorizontal = (width - 80.dpToPx()) / 2f
        drawable = LayerDrawable(arrayOf<Drawable>(background, icon))
        drawable.setLayerInset(
            1,
            insetHorizontal.toInt(),
            insetVertical.toInt(),
            insetHorizontal.toInt(),
            insetVertical.toInt()
        )
        // Only a successful build is cached; if the icon resource can't be loaded, null is
        // returned and the next call tries again.
        placeholderDrawable = drawable
    }
    return drawable
}

/**
 * Each call makes its own LongRef, so the 500 ms timestamp belongs to this listener alone and
 * isn't shared with other views or with the file-level click timers.
 */
fun View.setThrottledClickListener(l: (View) -> Unit) {
    val lastClickTime = Ref.LongRef()
    val interval = 500L
    val listener = DebouncedClickListener(lastClickTime, interval, l)
    setOnClickListener(listener)
}

/**
 * Loads news.orgImgUrl center-cropped into imageView, but only when f0_2.v(scope) returns true;
 * with a null scope the safe call launches nothing. Null news or view returns at once.
 */
fun loadNewsImage(news: News?, imageView: ImageView?, scope: LifecycleCoroutineScope?, defaultResId: Int) {
    if (news == null || imageView == null) {
        return
    }
    if (f0_2.v(scope)) {
        // The request is built on Dispatchers.IO, but Glide's into() must run on the main thread,
        // hence the switch below; if scope is cancelled before it, the image is never set.
        scope?.launch(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            val listener = object : com.bumptech.glide.request.RequestListener<Drawable> {
                // Returning true keeps Glide from passing the failure on to the target, so the
                // placeholder stays in the view.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    reportImageLoadFailure(time, news.id, "common", true)
                    return true
                }

                // Returning false lets Glide set the drawable on the target as usual; isRequest
                // false folds in any time kept from an earlier failure.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    reportImageLoadTime(time, false, news.id, "common", true)
                    return false
                }

            }
            val requestBuilder =
                Glide.with(imageView.context).load(news.orgImgUrl)
                    .listener(listener)
            // Only the generic placeholder id is swapped for the sized LayerDrawable; any other id
            // is used as given, and a null LayerDrawable falls back to the id.
            if (defaultResId == R.drawable.placeholder_placeholder) {
                val drawable =
                    createPlaceholderDrawable(imageView.context)
                if (drawable == null) {
                    requestBuilder.placeholder(defaultResId)
                } else {
                    requestBuilder.placeholder(drawable)
                }
            } else {
                requestBuilder.placeholder(defaultResId)
            }
            val request =
                requestBuilder.centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .centerCrop()
            withContext(Dispatchers.Main) {
                request.into(imageView)
            }
        }
    }
}

/**
 * Copies the view's current text as plain text labelled with context.toString() and then shows
 * App_Copyed; if the clipboard service is missing or setPrimaryClip throws, only the stack trace
 * is printed and no toast appears.
 */
fun copyTextToClipboard(context: Context?, textView: TextView?) {
    if (textView == null) return
    if (context == null) return
    try {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val content = textView.text.toString()
        val clipData =
            ClipData.newPlainText(context.toString(), content)
        clipboardManager.setPrimaryClip(clipData)
        val string = context.getString(R.string.App_Copyed)
        showToast(string)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Window.statusBarColor is only drawn when the window draws system bar backgrounds and
 * FLAG_TRANSLUCENT_STATUS is off, which is why both flags change before the color is set.
 */
fun setStatusBarColorCompat(activity: FragmentActivity, @ColorInt color: Int) {
    val window = activity.window
    //clear FLAG_TRANSLUCENT_STATUS flag:
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    //finally change the color
    window.statusBarColor = color
}

/**
 * Covers whose getCoverImageSize has width ≤ height load blurred into imgCover and then sharp into
 * imgFull; a null size or a wider cover goes to bindImage, which leaves imgFull untouched. Null
 * imgCover or news returns at once, and any Throwable during setup is swallowed, leaving the views
 * as they were.
 */
fun bindCoverImage(
    imgCover: ShapeableImageView?, imgFull: ShapeableImageView?,
    imgIcon: AppCompatImageView?, news: News?, defaultResId: Int,
    onFailLoadImage: ((View, Any, Int) -> Unit)?
) {
    if (imgCover == null) return
    if (news == null) return
    try {
        val coverImgSize = news.getCoverImageSize()
        if (coverImgSize != null && coverImgSize.x <= coverImgSize.y) {
            if (news.isVideoNews()) {
                imgIcon?.visibility = View.VISIBLE
                imgIcon?.setImageResource(R.drawable.icon_videoplay)
            } else if (news.isVoiceNews()) {
                imgIcon?.visibility = View.VISIBLE
                imgIcon?.setImageResource(R.drawable.icon_voice)
            } else {
                imgIcon?.visibility = View.GONE
            }
            // isCovertImage records that news.imgUrl was chosen over orgImgUrl, so a failure can
            // add the newsId to failedImageNewsIds and later binds of that item use orgImgUrl.
            var isCovertImage = false
            val rawImgUrl = news.orgImgUrl
            var usedImgUrl = rawImgUrl
            // An empty orgImgUrl shows the generic placeholder and stops, even when imgUrl is set.
            if (rawImgUrl == null || rawImgUrl.isEmpty()) {
                imgCover.setImageResource(R.drawable.placeholder_placeholder)
                return
            } else {
                if (news.imgUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                    usedImgUrl = news.imgUrl
                    isCovertImage = true
                }
            }
            val finalLoadUrl = usedImgUrl
            val loadTime = System.currentTimeMillis()
            val requestBuilder =
                Glide.with(imgCover.context)
                    .load(finalLoadUrl)
                    .let {
                        if (defaultResId == R.drawable.placeholder_placeholder) {
                            val drawable = createPlaceholderDrawable(imgCover.context)
                            if (drawable == null) {
                                it.placeholder(defaultResId)
                            } else {
                                it.placeholder(drawable)
                            }
                        } else {
                            it.placeholder(defaultResId)
                        }
                    }
            // The blur is applied only to this imgCover request; the imgFull request in
            // onResourceReady reuses finalLoadUrl without it.
            val requestOpBuilder =
                requestBuilder
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .apply(
                        com.bumptech.glide.request.RequestOptions().transform(
                            sl.BlurTransformation(25, 3)
                        )
                    )
            // If no time is stored under common_<id>, the failure stores the elapsed time through
            // reportImageLoadTime with isRequest true and calls onFailLoadImage with 6; while that
            // key stays, further failures neither overwrite the time nor call back. Example: a
            // failure after 1500 ms stores 1500, and a success 800 ms into a later load reports
            // 2300 ms, bucket "3".
            requestOpBuilder.listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    if (isCovertImage) {
                        failedImageNewsIds.add(news.newsId)
                    }
                    val key = "common_" + news.id
                    if (!NewsApplication.appHelper.loadTimeMap.containsKey(key)) {
                        reportImageLoadTime(loadTime, true, news.id, "common", true)
                        onFailLoadImage?.invoke(imgCover, news, 6)
                    }
                    return true
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Passes the item id, so any time stored by an earlier failure is added and
                    // removed.
                    reportImageLoadTime(loadTime, false, news.id, "common", true)
                    // imgFull becomes visible only after the blurred cover succeeds and loads the
                    // same URL with default options; no listener reports on that second load.
                    imgFull?.run {
                        visibility = View.VISIBLE
                        val url = finalLoadUrl
                        Glide.with(imgCover.context).load(url).into(imgFull)
                    }
                    return false
                }

            }).into(imgCover)
        } else {
            // bindImage repeats the icon and URL choice, so the fallback behaves the same apart
            // from the blur and imgFull.
            bindImage(imgCover, imgIcon, news, defaultResId, onFailLoadImage)
        }
    } catch (e: Throwable) {
    }
}

/**
 * Same URL choice, placeholder, failure bookkeeping and callback as bindCoverImage, with no blur
 * and no second image. The icon follows isVideoNews first, then isVoiceNews, else it is hidden, so
 * the video check wins if both are true.
 */
fun bindImage(
    imgCover: ShapeableImageView?,
    imgIcon: AppCompatImageView?, news: News?, defaultResId: Int,
    onFailLoadImage: ((View, Any, Int) -> Unit)?
) {
    if (imgCover == null) return
    if (news == null) return
    try {
        if (news.isVideoNews()) {
            imgIcon?.visibility = View.VISIBLE
            imgIcon?.setImageResource(R.drawable.icon_videoplay)
        } else if (news.isVoiceNews()) {
            imgIcon?.visibility = View.VISIBLE
            imgIcon?.setImageResource(R.drawable.icon_voice)
        } else {
            imgIcon?.visibility = View.GONE
        }
        var isCovertImage = false
        val rawImgUrl = news.orgImgUrl
        var usedImgUrl = rawImgUrl
        if (rawImgUrl == null || rawImgUrl.isEmpty()) {
            imgCover.setImageResource(R.drawable.placeholder_placeholder)
            return
        } else {
            if (news.imgUrl.isNotEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                usedImgUrl = news.imgUrl
                isCovertImage = true
            }
        }
        val finalLoadUrl = usedImgUrl
        val loadTime = System.currentTimeMillis()
        val requestBuilder =
            Glide.with(imgCover.context)
                .load(finalLoadUrl)
                .let {
                    if (defaultResId == R.drawable.placeholder_placeholder) {
                        val drawable =
                            createPlaceholderDrawable(imgCover.context)
                        if (drawable == null) {
                            it.placeholder(defaultResId)
                        } else {
                            it.placeholder(drawable)
                        }
                    } else {
                        it.placeholder(defaultResId)
                    }
                }
        val requestOpBuilder =
            requestBuilder
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        requestOpBuilder.listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                if (isCovertImage) {
                    failedImageNewsIds.add(news.newsId)
                }
                val key = "common_" + news.id
                if (!NewsApplication.appHelper.loadTimeMap.containsKey(key)) {
                    reportImageLoadTime(loadTime, true, news.id, "common", true)
                    onFailLoadImage?.invoke(imgCover, news, 6)
                }
                return true
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                reportImageLoadTime(loadTime, false, news.id, "common", true)
                return false
            }

        }).into(imgCover)
    } catch (e: Throwable) {
    }
}

/**
 * -1 means no animation; 1 picks the alpha layout animation and every other value the from-bottom
 * one. scheduleLayoutAnimation runs the controller on the next layout pass, so the children must
 * be laid out again for it to show.
 */
fun runLayoutAnimation(recyclerView: ViewGroup, anim: Int) {
    if (anim == -1) return
    val context = recyclerView.context
    val controller = if (anim == 1) AnimationUtils.loadLayoutAnimation(
        context,
        R.anim.layout_animation_alpha
    ) else AnimationUtils.loadLayoutAnimation(
        context, R.anim.layout_animation_from_bottom
    )
    recyclerView.layoutAnimation = controller
    recyclerView.scheduleLayoutAnimation()
}

/**
 * Opens ShareAppActivity with news.id under EXTRA_KEY_AUTO_ID; a null context or news does
 * nothing.
 */
fun shareNews(context: Context?, news: News?) {
    if (context == null) return
    if (news == null) return
    val intent = Intent(context, ShareAppActivity::class.java)
    intent.putExtra("EXTRA_KEY_AUTO_ID", news.id)
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
    // startActivity throws.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/**
 * Makes the WebView's force-dark setting follow the activity's night-mode bits through w1.a_2.a:
 * NIGHT_YES gives FORCE_DARK_ON, NIGHT_NO or UNDEFINED gives FORCE_DARK_OFF. A null view is
 * ignored.
 */
fun applyForceDark(activity: FragmentActivity, view: WebView?) {
    if (view == null) {
        return
    }
    // Entries of x1.c_2.values() go into a set and are kept only where b() equals FORCE_DARK; no
    // match throws RuntimeException to the caller.
    val featureSet = HashSet<x1.a_2>()
    for (feature in x1.c_2.values()) {
        featureSet.add(feature)
    }
    val flagFeatureSet = HashSet<x1.a_2>()
    for (feature in featureSet) {
        if (feature.b() == "FORCE_DARK") {
            flagFeatureSet.add(feature)
        }
    }
    if (flagFeatureSet.isEmpty()) {
        throw RuntimeException("Unknown feature FORCE_DARK")
    }
    // The setting changes only when a() returns true for at least one match; otherwise the WebView
    // keeps its current mode.
    val isForceDarkAllowed = flagFeatureSet.any { feature ->
        feature.a()
    }
    if (isForceDarkAllowed) {
        val nightModeFlags =
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> {
                w1.a_2.a(
                    view.settings,
                    WebSettings.FORCE_DARK_ON
                )
            }

            Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                w1.a_2.a(
                    view.settings,
                    WebSettings.FORCE_DARK_OFF
                )
            }
        }
    }
}

/**
 * Holds newsId values whose imgUrl failed in bindCoverImage or bindImage; these helpers only add
 * to it, so for the rest of the process those items load orgImgUrl instead.
 */
val failedImageNewsIds = hashSetOf<Long>()

var lastEventTime = 0L

private var lastShortClickTime = 0L

/**
 * Shared by isRapidRepeat and isRepeatWithin1s, so an accepted call to either restarts the window
 * for both.
 */
private var lastClickTime = 0L

private var lastLongClickTime = 0L
var lastAlertTime = 0L

//100ms以内的重复点击
fun isRepeatWithin101ms(): Boolean {
    // A gap of 1 to 100 ms counts as a repeat and leaves the timestamp alone, so the window runs
    // from the last accepted call, not the last attempt. A gap of 0 or below counts as new.
    // Example: calls at 0, 60 and 120 ms: 60 is a repeat, 120 is accepted.
    val currentTime = System.currentTimeMillis()
    val timeInterval = (currentTime - lastShortClickTime)
    if (timeInterval in 1L..100L) {
        return true
    }
    lastShortClickTime = currentTime
    return false
}

//300ms以内的重复点击
fun isRapidRepeat(): Boolean {
    // Repeat for a gap of 1 to 299 ms since the last accepted call on lastClickTime.
    val currentTime = System.currentTimeMillis()
    val timeInterval = (currentTime - lastClickTime)
    if (timeInterval in 1L..299L) {
        return true
    }
    lastClickTime = currentTime
    return false
}

//1s以内的重复点击
fun isRepeatWithin1s(): Boolean {
    // Repeat for a gap of 1 to 1000 ms inclusive, on the same lastClickTime as isRapidRepeat.
    val currentTime = System.currentTimeMillis()
    val timeInterval = (currentTime - lastClickTime)
    if (timeInterval in 1L..1000L) {
        return true
    }
    lastClickTime = currentTime
    return false
}

//10s以内的重复点击
fun isRepeatWithin10s(): Boolean {
    // Repeat for a gap of 1 to 9999 ms, on its own lastLongClickTime.
    val currentTime = System.currentTimeMillis()
    val timeInterval = (currentTime - lastLongClickTime)
    if (timeInterval in 1L..9999L) {
        return true
    }
    lastLongClickTime = currentTime
    return false
}

fun syncDayNightMode() {
    // Through isRapidRepeat, a call within 300 ms of any accepted click on lastClickTime,
    // including one from isRepeatWithin1s, is dropped.
    if (isRapidRepeat()) {
        return
    }
    var mode = false
    try {
        // The stored flag comes from MMKV.l().b under DAY_NIGHT_MODE, false if that throws.
        mode = MMKV.l().b("DAY_NIGHT_MODE", false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        // 2 and 1 are AppCompatDelegate.MODE_NIGHT_YES and MODE_NIGHT_NO; the set is skipped when
        // already in that mode, and any other current mode, such as follow-system, is replaced.
        val currentNightMode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()
        if (mode) {
            if (currentNightMode != 2) {
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2)
            }
        } else {
            if (currentNightMode != 1) {
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//[category]_[newsID]
fun reportImageLoadFailure(
    loadStartTime: Long,
    newsId: Long,
    category: String,
    isCoverImg: Boolean
) {
    // Nothing is recorded while isPictureDataEnabled is false.
    if (!CoroutineUtils.isPictureDataEnabled()) return
    val loadType = if (isCoverImg) {
        "CoverPicture"
    } else {
        "DetailsPicture"
    }
    // The label is "Wifi" whenever isNetworkAvailable returns true and "Other" otherwise.
    val netWorkType = if (deviceutil.DeviceUtils.isNetworkAvailable(NewsApplication.appHelper.application)) {
        "Wifi"
    } else {
        "Other"
    }
    val position = CityLocator.cityName
    val timeConsumed = System.currentTimeMillis() - loadStartTime
    val isSuccess = false
    var finalTimeConsumed = timeConsumed
    // For a non-zero newsId, time stored by an earlier failure under category_newsId is added and
    // that entry removed; id 0 skips the map.
    if (newsId != 0L) {
        val keySuffix = "${category}_${newsId}"
        val loadTimeMap = NewsApplication.appHelper.loadTimeMap
        val previousTime = loadTimeMap[keySuffix] as Long? ?: 0L
        finalTimeConsumed += previousTime
        val cacheKey = "$category" + "_" + newsId
        loadTimeMap.remove(cacheKey)
    }
    // Seconds are rounded up into buckets: 1200 ms gives "2", 0 ms gives "0", and 9500 ms rounds
    // to 10, which becomes "Morethan 10".
    val requestConsumeTimeRate = ceil(finalTimeConsumed / 1000.0).toInt()

    val consumeTimeRate = if (requestConsumeTimeRate >= 10) {
        "Morethan 10"
    } else {
        "$requestConsumeTimeRate"
    }

    // Events are aggregated: the first entry whose isUpEventSame matches these five values has its
    // count raised; otherwise a new ImageLoadBean with count 1 is appended.
    val list = NewsApplication.appHelper.imageLoadList
    val filterList = ArrayList<ImageLoadBean>()
    for (e in list) {
        val isUpEqual =
            e.isUpEventSame(loadType, consumeTimeRate, position, isSuccess, netWorkType)
        if (isUpEqual) {
            filterList.add(e)
        }
    }
    if (filterList.isNotEmpty()) {
        val imageEvent = filterList.first()
        imageEvent.count++
        imageEvent.toString()
    } else {
        val imageLoadBean =
            ImageLoadBean(
                loadType,
                consumeTimeRate,
                1,
                position,
                isSuccess,
                netWorkType
            )
        imageLoadBean.toString()
        NewsApplication.appHelper.imageLoadList.add(imageLoadBean)
    }
}

/**
 * With isRequest true it only stores the elapsed time under category_newsId, overwriting any
 * earlier value, and records no event; with false it records a success event the same way
 * reportImageLoadFailure records a failure.
 */
fun reportImageLoadTime(
    loadStartTime: Long,
    isRequest: Boolean,
    newsId: Long,
    category: String,
    isCoverImg: Boolean
) {
    if (!CoroutineUtils.isPictureDataEnabled()) return
    val loadType = if (isCoverImg) {
        "CoverPicture"
    } else {
        "DetailsPicture"
    }
    val netWorkType = if (deviceutil.DeviceUtils.isNetworkAvailable(NewsApplication.appHelper.application)) {
        "Wifi"
    } else {
        "Other"
    }
    val position = CityLocator.cityName
    val timeConsumed = System.currentTimeMillis() - loadStartTime
    val isSuccess = true
    if (isRequest) {
        val timeConsumeHour = ceil(timeConsumed / 1000.0)

        val cacheKey = "$category" + "_" + newsId
        NewsApplication.appHelper.loadTimeMap[cacheKey] = timeConsumed
    } else {
        var finalTimeConsumed = timeConsumed
        // Id 0 skips the map, so no earlier time is added.
        if (newsId != 0L) {
            val keySuffix = "${category}_${newsId}"
            val loadTimeMap = NewsApplication.appHelper.loadTimeMap
            val previousTime = loadTimeMap[keySuffix] as Long? ?: 0L
            finalTimeConsumed += previousTime
            loadTimeMap.remove(keySuffix)
        }

        val requestConsumeTimeRate = ceil(finalTimeConsumed / 1000.0).toInt()
        val consumeTimeRate = if (requestConsumeTimeRate >= 10) {
            "Morethan 10"
        } else {
            "$requestConsumeTimeRate"
        }
        val list = NewsApplication.appHelper.imageLoadList
        val filterList = ArrayList<ImageLoadBean>()
        for (e in list) {
            val isUpEqual =
                e.isUpEventSame(loadType, consumeTimeRate, position, isSuccess, netWorkType)
            if (isUpEqual) {
                filterList.add(e)
            }
        }
        if (filterList.isNotEmpty()) {
            val imageEvent = filterList.first()
            imageEvent.count++
            imageEvent.toString()
        } else {
            val imageLoadBean =
                ImageLoadBean(
                    loadType,
                    consumeTimeRate,
                    1,
                    position,
                    isSuccess,
                    netWorkType
                )
            imageLoadBean.toString()
            NewsApplication.appHelper.imageLoadList.add(imageLoadBean)
        }
    }
}

/**
 * Sets the shared ToastManager yOffset to 70dp before every show, overriding any offset set
 * elsewhere; the cast throws ClassCastException if ToastUtils.manager is another type.
 */
fun showToast(@StringRes resId: Int) {
    val marginOffset = 70.dpToPx().toInt()
    (ToastUtils.manager as ToastManager).yOffset = marginOffset
    ToastUtils.show(resId)
}

fun showToast(value: CharSequence) {
    val marginOffset = 70.dpToPx().toInt()
    (ToastUtils.manager as ToastManager).yOffset = marginOffset
    ToastUtils.show(value)
}

/**
 * Uses the system display metrics rather than a context's, so density overrides on a particular
 * Resources don't apply. Example: 16 at density 3.0 gives 48f.
 */
fun Number.dpToPx(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Each alpha step adds 2sp: base 16 with alpha 3 gives 16 + 2·2 = 20sp, alpha 1 gives the base and
 * alpha 0 gives base − 2. extraSpacingSp is converted with system metrics and added to each line
 * with multiplier 1.
 */
fun setTextSizeAndSpacing(textView: TextView, alpha: Int, baseSp: Int, extraSpacingSp: Int) {
    val textSizeSp = baseSp + (alpha - 1) * 2
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())

    val spacingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        extraSpacingSp.toFloat(),
        Resources.getSystem().displayMetrics
    )
    textView.setLineSpacing(spacingPx, 1f)
}

/**
 * Returns without a callback when f0_2.y(context) is true; selectAllClicked lives in this closure,
 * one per call.
 */
fun TextView.setCopyOnlySelectionCallback(news: News) {
    var selectAllClicked = false
    if (f0_2.y(context)) return
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item == null) return false
            return when (item.itemId) {
                // Returning false lets the system do select-all as usual while the flag is
                // remembered.
                android.R.id.selectAll -> {
                    selectAllClicked = true
                    false
                }

                // Only a copy after select-all is intercepted; after a partial selection it
                // returns false and the default copy runs.
                android.R.id.copy -> {
                    if (selectAllClicked) {
                        // The body is NewsText.INSTANCE.fullContent(news) when fillFullContent()
                        // is true, else news.content, joined to the title by a newline.
                        val clipboardText = if (news.fillFullContent()) {
                            news.title + "\n" + NewsText.INSTANCE.fullContent(news)
                        } else {
                            news.title + "\n" + news.content
                        }
                        var result = false
                        try {
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip =
                                ClipData.newPlainText(context.toString(), clipboardText)
                            clipboard.setPrimaryClip(clip)
                            mode?.finish()
                            clearFocus()
                            result = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                                .log("setPrimaryClip crash")
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                                .recordException(e)
                        }
                        result
                    } else {
                        false
                    }
                }

                else -> false
            }
        }

        // Returning true from create and prepare keeps the action mode with its default menu.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        // Clears the flag so the next selection session starts without select-all.
        override fun onDestroyActionMode(mode: ActionMode?) {
            selectAllClicked = false
        }
    }
}
