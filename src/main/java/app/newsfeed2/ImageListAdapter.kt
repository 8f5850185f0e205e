/*
 * Feeds a horizontal-style image viewer in which photo pages and native-ad pages share one
 * RecyclerView list. Items of type ImageBean become PhotoHolder pages, and every other ImageModel
 * becomes an AdViewHolder page. A full bind prepares a photo page, showing a cached bitmap
 * straight away or else starting loadImage, and may overlay a one-time swipe-guide animation.
 * Later changes arrive as string payloads: "load_cover_done", "hide_guide" and "update_ad". Ad
 * pages are filled only through the "update_ad" payload and never by a full bind.
 */
package app.newsfeed2

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.AdHelper
import app.adapter.AdViewHolder
import app.adapter.CloseClickHandler
import app.adapter.PhotoHolder
import app.news.util.setThrottledClickListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.SafePhotoView
import com.tencent.mmkv.MMKV
import ui.binding.PhotoViewBinding
import ui.binding.SplitPanelBinding

/**
 * guidePosition is the single index at which the guide animation may appear. onItemAction,
 * onPhotoAction and activity are handed on to each PhotoHolder.
 */
class ImageListAdapter(
    var imageModels: ArrayList<ImageModel>,
    val onItemAction: (View, String) -> Unit,
    val onPhotoAction : (View, Any, Int) -> Unit,
    val guidePosition: Int,
    val activity: Activity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One entry is added for each ad holder created, and none are removed here, so the list grows
     * as RecyclerView creates more ad pages.
     */
    var holders = ArrayList<Any?>() // items collected from the created ad holders

    override fun getItemViewType(position: Int): Int {
        // These two numbers act as view types, and onCreateViewHolder treats 2 as an ad page and
        // anything else as a photo page.
        return when (imageModels[position]) {
            is ImageModel.ImageBean -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad pages get nothing from a full bind; their ad is loaded through the "update_ad"
        // payload.
        if (holder is AdViewHolder) {
            return
        }
        if (holder !is PhotoHolder) return
        val image = imageModels[position]
        // The guide is never shown for a single-image list. For example, with 3 images and
        // guidePosition 1, only the page at index 1 qualifies.
        val showGuide = imageModels.size != 1 && position == guidePosition
        when (image) {
            is ImageModel.ImageBean -> {
                holder.run {
                    this.imageIndex = position
                    this.imageBean = image
                    // Removes any animation left on a recycled holder before the guide is checked
                    // again.
                    releaseLottie()
                    if (showGuide) {
                        // The MMKV value under "guide_view_next_image" decides whether the guide
                        // is skipped; an exception counts as false, so the guide is then shown.
                        val isShown = try {
                            MMKV.l().b("guide_view_next_image", false)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            false
                        }
                        if (!isShown) {
                            // The looping animation is centered vertically across the full width
                            // of the photo container. It is also stored in lottieView so that
                            // releaseLottie or the "hide_guide" payload can remove it later.
                            val lottieView = LottieAnimationView(binding.root.context)
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            lottieView.layoutParams = params
                            lottieView.setAnimation(R.raw.lottie_loading)
                            lottieView.repeatCount = LottieDrawable.INFINITE
                            lottieView.playAnimation()
                            this.lottieView = lottieView
                            binding.photoContainer.addView(lottieView)
                        } else {
                            releaseLottie()
                        }
                    }
                    binding.photoView.setMaximumScale(5f)
                    if (image.isCover) {
                        // A cached bitmap is used only if it has not been recycled, because
                        // drawing a recycled Bitmap throws. On a hit, the image is shown at once,
                        // onPhotoAction gets code 2 and the spinner is hidden; otherwise loadImage
                        // fetches the image.
                        val cacheKey =
                            ImageViewerActivity.getBitmap(image.cacheKey)
                        if (cacheKey != null && !cacheKey.isRecycled) {
                            binding.photoView.setImageBitmap(cacheKey)
                            onPhotoAction(binding.photoView, this.position, 2)
                            binding.progressIndicator.visibility = View.GONE
                        } else {
                            loadImage()
                        }
                    } else {
                        val cacheKey =
                            ImageViewerActivity.getBitmap(image.cacheKey)
                        if (cacheKey != null && !cacheKey.isRecycled) {
                            binding.photoView.setImageBitmap(cacheKey)
                            onPhotoAction(binding.photoView, this.position, 2)
                            binding.progressIndicator.visibility = View.GONE
                        } else {
                            loadImage()
                        }
                    }
                    // The throttled listener ignores rapid repeat taps on the photo.
                    binding.photoView.setThrottledClickListener(CloseClickHandler(this))
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.split_panel, parent, false)
                val layoutAd = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_ad)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_ad)
                    )
                val adHolder = AdViewHolder(SplitPanelBinding(view as LinearLayout, layoutAd))
                // The ad holder's adItem is recorded at creation time, not at bind time.
                holders.add(adHolder.adItem)
                adHolder
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.photo_view, parent, false)
                var missingId = R.id.big_image
                val bigImage = ViewBindings.findChildViewById<SafePhotoView>(view, R.id.big_image)
                if (bigImage != null) {
                    missingId = R.id.img_loading
                    val imgLoading =
                        ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.img_loading)
                    if (imgLoading != null) {
                        // The root FrameLayout fills two slots of PhotoViewBinding.
                        val rootFrame = view as FrameLayout
                        return PhotoHolder(
                            PhotoViewBinding(rootFrame, bigImage, imgLoading, rootFrame),
                            onItemAction,
                            onPhotoAction,
                            activity
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only payloads[0] is checked. A non-empty payload that matches none of the three strings
        // leaves the page unchanged and does not fall back to a full bind.
        if (payloads.isNotEmpty()) {
            if (holder is PhotoHolder) {
                when {
                    payloads[0] is String && payloads[0] == "load_cover_done" -> {
                        (holder as PhotoHolder).binding.progressIndicator.visibility = View.GONE
                    }
                    payloads[0] is String && payloads[0] == "hide_guide" -> {
                        (holder as PhotoHolder).releaseLottie()
                    }
                }
            } else if (holder is AdViewHolder) {
                when {
                    payloads[0] is String && payloads[0] == "update_ad" -> {
                        val image = imageModels[position]
                        if (image is ImageModel.ImageAd) {
                            // The placement name comes from the ad item's index, so index 3 gives
                            // "Picture_List_3".
                            val adPlacement = "Picture_List_${image.index}"
                            // The previous ad is destroyed before a new one is requested, so each
                            // holder keeps at most one live ad handle. For VIP users the handle
                            // becomes null and no ad is shown.
                            holder.adHandle?.destroy()
                            holder.adHandle = if (AdHelper.isVipUser()) null
                            else AdHelper.showNativeAd(holder.binding.second, adPlacement, R.layout.layout_native_ad_photo, 1, null)
                        } else Unit
                    }
                    else -> Unit
                }
            }
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return imageModels.size
    }
}
