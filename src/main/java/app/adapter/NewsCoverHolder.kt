/*
 * Fills one news row of a RecyclerView: publish time, a single cover or a strip of two or three
 * cover images, title, type icon, divider, read-state colour and the hot-comment view. bind stores
 * fullWidth first because bindCovers reads that field to size and round the strip. It then takes
 * either the single-cover path through bindCoverImage or the multi-cover path, and finishes with
 * bindInfo and new listeners for the current news. Cover strips are rebuilt from scratch on every
 * bind, and their placeholders are shared through DrawableCache by every holder. clearImages is
 * called on its own to clear the cover and thumbnail images.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.unity.DrawableCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ItemNewsBinding
import app.startup.ImageLoader
import app.news.util.bindCoverImage
import app.news.util.dpToPx
import app.news.util.getScreenSize

/**
 * Both callbacks take (view, item, code); onClickLister receives this news with code 23 from the
 * hot-comment view, and onFailLoadImage is passed on to bindCoverImage on the single-cover path.
 */
open class NewsCoverHolder(
    val context: Context,
    val rootBinding: ItemNewsBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    private val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {
    /**
     * A second binding over the same root view as rootBinding, so both reach the same child views;
     * this one serves most fields, while rootBinding serves the divider and the hot-comment view.
     */
    private val binding = ItemNewsBinding.bind(rootBinding.root)

    /**
     * Holds the value from the last bind and defaults to true before the first one; bindCovers
     * reads this field rather than a parameter.
     */
    private var fullWidth = true

    open fun bind(news: News, fullWidth: Boolean = true) {
        // Must be stored before bindCovers runs further down, or the strip would be sized and
        // rounded for the previous row's width mode.
        this.fullWidth = fullWidth
        binding.time.text = news.getPublish(context)

        if (TextUtils.isEmpty("")) {
            binding.title.visibility = View.GONE
            binding.image.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.image.visibility = View.VISIBLE
            binding.subtitle.visibility = View.VISIBLE

            binding.title.text = ""
        }

        var cover: ShapeableImageView? = binding.cover
        val thumbnail = binding.thumbnail
        val source = binding.source

        // Multiple cover images; a recycled row drops the covers of its last news
        binding.imageContainer.removeAllViews()
        // Restores the single cover in case this recycled row last showed a multi-cover strip,
        // which hides it below.
        binding.cover.visibility = View.VISIBLE
        // The parsed list is stored on the news; a null parse becomes an empty list, so coverCount
        // is 0 and the single-cover path is taken.
        news.coverList = news.getCoverListFromJson() ?: ArrayList()
        val coverCount = news.coverList.size
        // Two or more covers on a news that isn't media news switch to the strip: exactly 2 gives
        // two images, and 3 or more gives three, loading only indexes 0 to 2. Media news keep the
        // single cover however many covers they have.
        if (coverCount > 1 && !news.isMediaNews()) {
            binding.cover.visibility = View.GONE
            if (coverCount == 2) {
                bindCovers(false, news)
            } else {
                bindCovers(true, news)
            }
            // Null skips bindCoverImage below, so the hidden single cover isn't loaded.
            cover = null
        }

        // Full-width rows get 12dp bottom padding, 16dp side padding on the title text and square
        // corners on the single cover; the strip images built in bindCovers are not reshaped here.
        if (fullWidth) {
            binding.container.setPadding(0, 0, 0, //bottom
                12.dpToPx().toInt()
            )
            binding.source.setPadding(
                16.dpToPx().toInt(),
                0,
                16.dpToPx().toInt(),
                0
            )
            binding.cover.shapeAppearanceModel =
                binding.cover.shapeAppearanceModel.toBuilder().setAllCornerSizes(0f).build()
        }
        if (cover != null) {
            // Loads the single cover and thumbnail with the news placeholder and hands
            // onFailLoadImage on to bindCoverImage.
            bindCoverImage(cover, thumbnail, null, news, R.drawable.ic_news_placeholder, onFailLoadImage)
        }

        source.text = news.title
        source.tag = news.id

        bindInfo(news)

        val itemView = binding.root
        // New listeners built on each bind capture the current news and this holder, replacing the
        // ones set for the previous news.
        itemView.setOnTouchListener(GroupTouchListener(this))
        itemView.setOnClickListener(NewsDismissClickListener(news, this))
    }

    /**
     * Clears the cover and thumbnail through ImageLoader; any Exception is caught and only
     * printed, so the caller doesn't see it.
     */
    fun clearImages() {
        try {
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.cover)
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.thumbnail)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Binds the parts both cover layouts share: type icon, like/share view, divider, title colour
     * and hot comment; bind calls it after the title text is set.
     */
    fun bindInfo(news: News) {

        // Type icon of video or audio
        if (news.isVideoNews()) {
            binding.avatar.visibility = View.VISIBLE
            binding.avatar.setImageResource(R.drawable.ic_newsfeed_video)
        } else if (news.isVoiceNews()) {
            binding.avatar.visibility = View.VISIBLE
            binding.avatar.setImageResource(R.drawable.ic_newsfeed_audio)
        } else {
            binding.avatar.visibility = View.GONE
        }

        binding.likeShare.bindNews(news)

        // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
        // height as the others.
        if (news.isLast) {
            rootBinding.divider.visibility = View.INVISIBLE
        } else {
            rootBinding.divider.visibility = View.VISIBLE
        }

        // Only isRead == 1 counts as read; any other value gets the unread colour.
        if (news.isRead == 1) {
            binding.source.setTextColor(ContextCompat.getColor(context, R.color.newsTitleReadedColor))
        } else {
            binding.source.setTextColor(ContextCompat.getColor(context, R.color.fontFirstAndroid12))
        }

        // Clicks in the hot-comment view go to onClickLister with this news and the fixed code 23.
        rootBinding.hotComment.bindNews(news) { view ->
            onClickLister.invoke(
                view,
                news,
                23
            )
        }
    }

    /**
     * Builds two or three equal-width ShapeableImageViews in imageContainer and loads covers into
     * them with Glide. For example, if getScreenSize().x is 1080 and 4.dpToPx() is 12, a
     * full-width three-cover strip has images (1080 - 12) / 3 = 356px wide and 1080 / 1.7826 ≈
     * 605px high.
     */
    fun bindCovers(isThree: Boolean, news: News) {
        var screenWidth = context.getScreenSize().x.toFloat()
        // Inset rows lose 16dp on each side, so the strip is measured against the narrower width.
        if (!fullWidth) {
            screenWidth -= (16.dpToPx() * 2F)
        }

        // Height is derived from the usable width, not from the screen height, so every cover in
        // the strip has the same width-to-height ratio.
        val screenHeight: Float = screenWidth / 1.7826f

        // Each gap is the 1dp end margin of one image plus the 1dp start margin of the next, which
        // are set below.
        val coversWidth = when {
            isThree -> (screenWidth - 4.dpToPx()) / 3f // Two gaps of 2dp
            else -> (screenWidth - 2.dpToPx()) / 2f // One gap of 2dp
        }

        val width = coversWidth.toInt()
        val height = screenHeight.toInt()
        // Each layout builds its placeholder once and keeps it in DrawableCache, and later calls
        // reuse it, so its icon insets stay those computed from the width and height of the first
        // call. If the icon drawable can't be loaded, nothing is cached and Glide gets a null
        // placeholder.
        val coverPlaceholder: LayerDrawable? = if (isThree) {
            // Three
            var placeholder = DrawableCache.threeCoversPlaceholder
            if (placeholder == null) {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_cover_placeholder)
                val background = GradientDrawable()
                background.setColor(ContextCompat.getColor(context, R.color.coverPlaceholderBackground))
                if (icon != null) {
                    // Center the 50dp icon over the background
                    val insetVertical = ((height - 50.dpToPx()) / 2f).toInt()
                    val insetHorizontal = ((width - 50.dpToPx()) / 2f).toInt()
                    placeholder = LayerDrawable(arrayOf<Drawable>(background, icon))
                    placeholder.setLayerInset(1, insetHorizontal, insetVertical, insetHorizontal, insetVertical)
                    DrawableCache.threeCoversPlaceholder = placeholder
                }
            }
            placeholder
        } else {
            // Two
            var placeholder = DrawableCache.twoCoversPlaceholder
            if (placeholder == null) {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_cover_placeholder)
                val background = GradientDrawable()
                background.setColor(ContextCompat.getColor(context, R.color.coverPlaceholderBackground))
                if (icon != null) {
                    // Center the 50dp icon over the background
                    val insetVertical = ((height - 50.dpToPx()) / 2f).toInt()
                    val insetHorizontal = ((width - 50.dpToPx()) / 2f).toInt()
                    placeholder = LayerDrawable(arrayOf<Drawable>(background, icon))
                    placeholder.setLayerInset(1, insetHorizontal, insetVertical, insetHorizontal, insetVertical)
                    DrawableCache.twoCoversPlaceholder = placeholder
                }
            }
            placeholder
        }

        // First image: 1dp end margin, and on inset rows its left corners are rounded by 4dp.
        val imageBitmap1 = ShapeableImageView(context)
        imageBitmap1.layoutParams = LinearLayout.LayoutParams(
            coversWidth.toInt(),
            screenHeight.toInt()
        )
        if (imageBitmap1.layoutParams is LinearLayout.LayoutParams) {
            val params = imageBitmap1.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 1.dpToPx().toInt(), 0)
        }
        if (!fullWidth) {
            imageBitmap1.shapeAppearanceModel =
                imageBitmap1.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(4.dpToPx()).setBottomLeftCornerSize(4.dpToPx()).build()
        }
        // Glide loads cover 0 center-cropped, cross-fading in over the shared placeholder.
        Glide.with(NewsApplication.INSTANCE)
            .load(news.getCoverByIndex(0))
            .placeholder(coverPlaceholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(imageBitmap1)
        binding.imageContainer.addView(imageBitmap1)

        // startIndex picks the cover for the last image: index 2 with three images and index 1
        // with two, so a two-cover strip shows covers 0 and 1.
        var startIndex = 2
        if (isThree) {
            // The middle image exists only in the three-cover layout and has 1dp on both sides, so
            // each neighbour gap totals 2dp.
            val imageBitmap2 = ShapeableImageView(context)
            imageBitmap2.layoutParams = LinearLayout.LayoutParams(
                coversWidth.toInt(),
                screenHeight.toInt()
            )
            if (imageBitmap2.layoutParams is LinearLayout.LayoutParams) {
                val params = imageBitmap2.layoutParams as LinearLayout.LayoutParams
                params.setMargins(1.dpToPx().toInt(), 0, 1.dpToPx().toInt(), 0)
            }
            Glide.with(NewsApplication.INSTANCE)
                .load(news.getCoverByIndex(1))
                .placeholder(coverPlaceholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(imageBitmap2)
            binding.imageContainer.addView(imageBitmap2)
        } else {
            startIndex = 1
        }

        // Last image: 1dp start margin, and on inset rows its right corners are rounded by 4dp.
        val imageBitmap3 = ShapeableImageView(context)
        imageBitmap3.layoutParams = LinearLayout.LayoutParams(
            coversWidth.toInt(),
            screenHeight.toInt()
        )
        if (imageBitmap3.layoutParams is LinearLayout.LayoutParams) {
            val params = imageBitmap3.layoutParams as LinearLayout.LayoutParams
            params.setMargins(1.dpToPx().toInt(), 0, 0, 0)
        }
        if (!fullWidth) {
            imageBitmap3.shapeAppearanceModel =
                imageBitmap3.shapeAppearanceModel.toBuilder().setTopRightCornerSize(4.dpToPx()).setBottomRightCornerSize(4.dpToPx()).build()
        }

        Glide.with(NewsApplication.INSTANCE)
            .load(news.getCoverByIndex(startIndex))
            .placeholder(coverPlaceholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(imageBitmap3)
        binding.imageContainer.addView(imageBitmap3)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
