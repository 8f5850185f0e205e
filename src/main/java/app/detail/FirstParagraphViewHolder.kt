/*
 * Binds the first paragraph and lead media of a news item in a detail list row. bindParagraph
 * switches on a status string to truncate, expand or show a loading state for the text. bindNews
 * either shows a cover image or, for video news, moves a shared web view into this row and starts
 * the video. Covers are fetched with Glide into a custom target that scales the bitmap to screen
 * width minus 16 dp on each side and wraps it in a ripple unless the news is a video. videoLoaded
 * lets later bindNews calls only re-run the playback script, and VideoReadyListener hides the
 * image overlay once the page is ready.
 */
package app.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.util.createPlaceholderDrawable
import app.news.util.dpToPx
import app.news.util.getScreenSize
import app.news.util.reportImageLoadTime
import app.news.util.failedImageNewsIds
import app.news.util.toScreenWidthDrawable
import app.startup.ImageLoader
import app.webview.CustomWebView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import newsdetail.NewsDetailNavigator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.binding.NewsItemBinding

/**
 * Keeps row state across rebinds; webView may already sit in another parent, so bindNews detaches
 * it before adding it here.
 */
class FirstParagraphViewHolder(
    val activity: FragmentActivity,
    val binding: NewsItemBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    private val onFailLoadImage: (View, Any, Int) -> Unit,
    val headerView: View?,
    var webView: CustomWebView?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stored by bindParagraph and read by bindNews, so in browser mode 2 the cover stays hidden
     * until expanded; bindParagraph must run first for the current value to apply.
     */
    var isExpanded = false
    private var onReset: Function0<Unit> = NoOpAction
    /**
     * Set once the web view has been attached and given the video URL; while true, bindNews skips
     * image loading and page loading and only re-runs the playback script.
     */
    var videoLoaded = false
    val trackedView: View = binding.root

    /**
     * Used only for the media source icon; cover images go through Glide.with directly.
     */
    private val requestManager =
        ImageLoader.with(NewsApplication.INSTANCE)

    /**
     * Only the listed statuses change views; any other status leaves the row as it was, though
     * isexpanded is still stored.
     */
    fun bindParagraph(paragraph: ParagraphModel.FirstParagraph, isexpanded: Boolean) {
        isExpanded = isexpanded
        when (paragraph.status) {
            "status_compliance" -> {
                binding.actionMore.visibility = View.GONE
                val p = paragraph.paragraph
                val l = paragraph.paragraph.length
                binding.newsContent.text = if (l > 3) {
                    p.subSequence(0, p.length - 3).toString() + "..."
                } else {
                    p
                }
            }
            "full_is_loaded" -> {
                binding.actionMore.visibility = View.GONE
                binding.newsContent.text = paragraph.paragraph
                binding.newsContent.maxLines = Int.MAX_VALUE
                fillMediaSourceInfo(paragraph.news)
            }
            "read_source" -> {
                binding.actionMore.visibility = View.GONE
            }
            "loading_full" -> {
                binding.actionMore.visibility = View.VISIBLE
                binding.textLabel.text =
                    activity.getString(R.string.gn_share_translate_content)
                binding.lottieView.visibility = View.VISIBLE
                binding.expandIcon.visibility = View.GONE
            }
            "change_follow" -> {
                updateFollowState(paragraph.news)
            }
        }
    }

    /**
     * With no media home URL, the source icon and name are fetched from the repository on the IO
     * dispatcher; otherwise they come from the news itself, and only that branch also refreshes
     * the follow button.
     */
    private fun fillMediaSourceInfo(news: News) {
        if (TextUtils.isEmpty(news.mediaHomeUrl)) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val mediaInfo =
                    NewsDetailNavigator.repository.getMediaInfo(news.mediaId)
                // Views are touched only after switching back to the main thread; a null media
                // info leaves the icon and name as they were.
                withContext(Dispatchers.Main) {
                    if (mediaInfo != null && activity != null) {
                        requestManager.load(mediaInfo.iconUrl)
                            .placeholder(R.drawable.ic_common_avatar_placeholder_24dp)
                            .into(binding.sourceIcon)
                        binding.sourceName.text = mediaInfo.mediaName
                    }
                }
            }
        } else {
            requestManager.load(news.mediaIconUrl)
                .placeholder(R.drawable.ic_common_avatar_placeholder_24dp)
                .into(binding.sourceIcon)
            binding.sourceName.text = news.mediaName
            updateFollowState(news)
        }
    }

    /**
     * Only followed == 1 counts as followed; any other value, including 0, shows the follow label
     * in the other colour.
     */
    private fun updateFollowState(news: News) {
        if (news.followed == 1) {
            binding.actionFollow.text = binding.actionFollow.context.getString(R.string.news_followed)
            binding.actionFollow.setTextColor(
                ContextCompat.getColor(
                    binding.actionFollow.context,
                    R.color.bn_color_nd1
                )
            )
        } else {
            binding.actionFollow.text = binding.actionFollow.context.getString(R.string.gn_common_follow)
            binding.actionFollow.setTextColor(
                ContextCompat.getColor(
                    binding.actionFollow.context,
                    R.color.bn_color_nn8
                )
            )
        }
    }
    /**
     * On the first bind, video news shows the image overlay with a loading indicator and then
     * loads the video page, while other news show or hide the cover; after videoLoaded is set only
     * the playback script runs.
     */
    fun bindNews(news: News) {
        if (!videoLoaded) {
            if (news.isVideoNews()) {
                binding.layoutImage.visibility = View.VISIBLE
                binding.layoutImage.bringToFront()
                binding.loading.visibility = View.VISIBLE
                // Width and height of 0 make createLayerDrawable return null, so a video whose
                // cover size is known gets the plain resource placeholder rather than the
                // play-icon layer.
                loadImage(binding.newsImage, 0, 0, news, onFailLoadImage)
            }else{
                // Without a cover the whole web container is hidden and no image is requested.
                if (!news.hasCover()) {
                    binding.webContainer.visibility = View.GONE
                }else {
                    // A failure to read the stored mode is logged and treated as mode 0, which
                    // shows the cover.
                    var browserMode = 0
                    try {
                        browserMode = MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    if(browserMode==2&&!isExpanded){
                        binding.webContainer.visibility = View.GONE
                    }else{
                        binding.webContainer.visibility = View.VISIBLE
                        // loadImage reads the cover size again itself and passes these dimensions
                        // to createLayerDrawable only when that size is not null.
                        val coverImageSize = news.getCoverImageSize()?:Point(0,0)
                        loadImage(binding.newsImage, coverImageSize.x, coverImageSize.y, news, onFailLoadImage)
                    }
                }
                binding.loading.visibility = View.GONE
            }

            if(news.isVideoNews()) {
                val videoUrl = news.videoId
                if (!videoLoaded) {
                    // The listener is set before loadUrl so the ready callback can hide the
                    // overlay and start playback for this URL.
                    webView?.setProgressListener(VideoReadyListener(this, videoUrl))

                    // Move the shared web view out of its previous parent into this holder
                    try {
                        if (webView != null) {
                            if (webView?.parent != null) {
                                val parent = webView?.parent
                                if (parent != null) {
                                    val viewGroup = parent as ViewGroup
                                    viewGroup.removeView(webView)
                                }
                            }
                        }
                        // addView throws if the view still has a parent, which is why it is
                        // removed first; any exception is logged and the URL is still loaded.
                        binding.webContainer.addView(
                            webView,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                    videoLoaded = true
                    webView?.loadUrl(videoUrl)
                    // Brought to front again so the cover image hides the web view until
                    // VideoReadyListener makes it gone.
                    binding.layoutImage.bringToFront()
                }
                // Also run right away; VideoReadyListener runs it again when the page reports
                // ready.
                runVideoScript(videoUrl)
            }
        } else {
            runVideoScript(news.videoId)
        }
    }

    /**
     * Returns without action for a null view or news and hides the view when neither URL is set;
     * onClickListener receives load failures with code 6.
     */
    private fun loadImage(
        shapeImageView: ShapeableImageView?,
        width:Int,
        height:Int,
        news: News?,
        onClickListener: ((View, Any, Int) -> Unit)?
    ) {
        if (shapeImageView == null) {
            return
        }
        if (news == null) {
            return
        }
        try {
            // Returns here only when neither orgImgUrl nor imgUrl is set.
            if (TextUtils.isEmpty(news.orgImgUrl) && TextUtils.isEmpty(news.imgUrl)) {
                shapeImageView.visibility = View.GONE
                return
            }
            shapeImageView.visibility = View.VISIBLE

            // Use the original image unless it already failed to load for this news
            var useOrgImage = false
            // The original URL is skipped for any news id already in failedImageNewsIds, e.g.
            // after one failed load of orgImgUrl the next bind uses imgUrl.
            val imgUrl = if (news.orgImgUrl.isNotEmpty() && !failedImageNewsIds.contains(
                    news.newsId
                )
            ) {
                useOrgImage = true
                news.orgImgUrl
            } else {
                news.imgUrl
            }

            // Shared by the success and failure reports below.
            val startTime = System.currentTimeMillis()

            val coverImageSize = news.getCoverImageSize()

            var layerDrawable= if(coverImageSize == null){
                createPlaceholderDrawable(shapeImageView.context)
            }else{
                createLayerDrawable(shapeImageView.context,width,height)
            }
            val isVideoNews = news.isVideoNews()
            Glide.with(NewsApplication.INSTANCE).asBitmap()
                .load(imgUrl)
                .run {
                    // When neither builder yields a drawable, the resource icon is used as
                    // placeholder.
                    if (layerDrawable == null) {
                        placeholder(R.drawable.icon_2)
                    } else {
                        placeholder(layerDrawable)
                    }
                }
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                        val imageBitmap = resource as Bitmap
                        reportImageLoadTime(startTime, false, 0, "detail", true)
                        try {
                            var b:BitmapDrawable? = null
                            // An unknown cover size scales to screen width via
                            // toScreenWidthDrawable; a known one scales to screen width minus 32
                            // dp keeping the bitmap's ratio.
                            if(coverImageSize==null) {
                                b = toScreenWidthDrawable(shapeImageView, imageBitmap)
                            }else{
                                b = scaleBitmapDrawable(shapeImageView,imageBitmap)
                            }
                            // Video covers are set plain; others get a ripple, and a null scaled
                            // drawable clears a video cover but leaves a non-video placeholder in
                            // place.
                            if(isVideoNews) {
                                shapeImageView.setImageDrawable(b)
                            }else{
                                b?.let {
                                    val rippleDrawable = RippleDrawable(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                shapeImageView.context,
                                                R.color.bn_color_np
                                            )
                                        ), b, null
                                    )
                                    shapeImageView.setImageDrawable(rippleDrawable)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                        try {
                            shapeImageView.setImageDrawable(drawable)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        try {
                            // Applies the same video/ripple split to the placeholder as
                            // onResourceReady does to the result.
                            if (isVideoNews) {
                                shapeImageView.setImageDrawable(placeholder)
                            } else {
                                val rippleDrawable = RippleDrawable(
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            shapeImageView.context,
                                            R.color.bn_color_np
                                        )
                                    ), placeholder, null
                                )
                                shapeImageView.setImageDrawable(rippleDrawable)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Only a failure of orgImgUrl is remembered, so a failing imgUrl does not
                        // mark the id; the failure is reported with news.id and passed to the
                        // callback with code 6.
                        if (useOrgImage) {
                            failedImageNewsIds.add(news.newsId)
                        }
                        reportImageLoadTime(startTime, true, news.id, "detail", true)
                        onClickListener?.invoke(shapeImageView, news, 6)
                    }
                })
        } catch (t: Throwable) {
        }
    }

    // Starts playback in the loaded page: presses the YouTube play button, otherwise sets autoplay on the first video element
    fun runVideoScript(videoUrl:String){
        // The branch is chosen by a substring test on the URL; each script runs against whatever
        // page the web view holds and nothing happens when webView is null.
        if (videoUrl.contains("www.youtube.com")) {
            try {
                webView?.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                webView?.loadUrl("javascript:(function() { var videoList = document.getElementsByTagName('video');videoList[0].setAttribute('autoplay', true) })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a rounded background with the play icon centered, sized to the cover's aspect ratio,
     * and sets the web container height as a side effect; returns null for a null context, a zero
     * dimension or a missing icon.
     */
    private fun createLayerDrawable(context: Context?,coverWidth:Int,coverHeight:Int): LayerDrawable? {
        context ?: return null
        if(coverHeight==0||coverWidth==0){
            return null
        }
        val playIcon = ContextCompat.getDrawable(context, R.drawable.ic_common_play_48px)
        val screenWidth = context.getScreenSize().x.toFloat() - 16.dpToPx() * 2
        // For example, if 16.dpToPx() is 48 on a 1080 px screen, width is 1080 − 96 = 984 and a
        // 1600×900 cover gives 900/1600 × 984 = 553 px.
        val coverViewHeight = ((coverHeight.toFloat()/coverWidth.toFloat())*screenWidth).toInt()
        binding.webContainer.layoutParams.height = coverViewHeight
        val mediaHolderCoverGradientShape: Drawable = GradientDrawable().also {
            it.setColor(ContextCompat.getColor(context, R.color.bn_color_npn))
            it.cornerRadius = 4.dpToPx().toFloat()
        }
        // Center the play icon over the cover background
        playIcon?.let {
            // The icon area is taken as 80 dp square and each inset is half the leftover space,
            // e.g. with 80 dp = 240 px, (553 − 240)/2 = 156 px top and bottom and (984 − 240)/2 =
            // 372 px at the sides.
            val vMargin = (coverViewHeight-80.dpToPx()).toFloat()/2
            val s = (screenWidth-80.dpToPx())/2
            val inset = LayerDrawable(arrayOf(mediaHolderCoverGradientShape, playIcon)).also {
                it.setLayerInset(1, s.toInt(), vMargin.toInt(), s.toInt(), vMargin.toInt())
            }
            return inset
        }
        return null
    }

    /**
     * Uses the same width as createLayerDrawable and the bitmap's own ratio for height, e.g. 984
     * px wide and an 800×600 bitmap give 738 px.
     */
    private fun scaleBitmapDrawable(shapeImageView: ImageView, imageBitmap: Bitmap): BitmapDrawable? {
        val newWidth = shapeImageView.context.getScreenSize().x.toFloat() - 16.dpToPx() * 2
        val rate = imageBitmap.height.toFloat() / imageBitmap.width
        val newHeight = (rate * newWidth).toInt()
        // Returns null when either width or height is zero.
        if (newWidth != 0f && newHeight != 0) {
            val scaleBitmap = Bitmap.createScaledBitmap(
                imageBitmap,
                newWidth.toInt(),
                newHeight, false
            )
            return BitmapDrawable(NewsApplication.INSTANCE.resources, scaleBitmap)
        }
        return null
    }
}
