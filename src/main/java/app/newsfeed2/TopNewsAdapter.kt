/*
 * Binds a RecyclerView list of TopNewsModel entries into three card layouts, one per model
 * subtype, and lets ListAdapter diff list updates through TopNewsDiffCallback. getItemViewType
 * returns a layout resource id. onCreateViewHolder inflates that id and wraps it in the matching
 * holder, and onBindViewHolder casts the holder back by the same subtype, so the three when blocks
 * must stay in step. A full bind fills text, icons, cover visibility and click listeners, while a
 * payload bind only calls the holder's bindNews. Cover display reads a browser mode from MMKV on
 * each bind, and recycled plain holders have their image requests cleared.
 */
package app.newsfeed2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.news.util.CoverLoadListener
import app.news.util.bindContentTypeVisibility
import app.news.util.bindCoverImage
import app.news.util.failedImageNewsIds
import app.startup.ImageLoader
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.TopNewsModel
import com.tencent.mmkv.MMKV
import news.diff.TopNewsDiffCallback
import news.holder.CardClickListener
import news.holder.CardReadListener
import news.holder.FeedClickListener
import news.holder.FeedReadListener
import news.holder.NewsClickListener
import news.holder.NewsPlainHolder
import news.holder.NewsReadListener
import news.holder.NewsTextHolder
import news.holder.NewsWithImageHolder
import ui.binding.ItemVideoBinding
import ui.binding.MediaCardBinding
import ui.binding.ProfileHeaderBinding

/**
 * The context and both click callbacks are handed unchanged to every holder this adapter creates.
 * Apart from them, the adapter keeps no state of its own beyond the list that ListAdapter holds.
 */
class TopNewsAdapter(
    val context: Context,
    val clickListener: (View, Any, Int) -> Unit,
    val iconClickListener: (View, Any, Int) -> Unit
) : ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(TopNewsDiffCallback()) {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly. Any
     * other subtype yields 0, which onCreateViewHolder sends to its else branch and turns into a
     * NewsPlainHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TopNewsModel.HottestNews -> R.layout.item_news_bar_horizontal_cover
            is TopNewsModel.TopNews -> R.layout.item_news_bar_horizontal_cover_left
            is TopNewsModel.SearchTopNews -> R.layout.item_news_bar_horizontal_cover_title
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        // Any non-empty payload list takes this light path, whatever the payloads contain. Only an
        // empty list falls through to the full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            // Each cast holds only because getItemViewType gave this position the matching layout.
            // Subtypes not listed do nothing on this path.
            when (item) {
                is TopNewsModel.HottestNews -> (holder as NewsWithImageHolder).bindNews(item.news)
                is TopNewsModel.TopNews -> (holder as NewsPlainHolder).bindNews(item.news)
                is TopNewsModel.SearchTopNews -> (holder as NewsTextHolder).bindNews(item.news)
            }
        } else {
            // Delegating here makes a rebind without payloads run exactly the same steps as a
            // first bind.
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is TopNewsModel.HottestNews -> {
                val binding = (holder as NewsWithImageHolder).binding
                val info = item.news
                // The title and media name go into the text views, then the media icon is loaded
                // into coverImage through the holder's own image loader.
                binding.nameText.text = info.title
                binding.followText.text = info.mediaName
                holder.bindNews(info)
                val builder = holder.imageLoader.load(info.mediaIconUrl)
                builder.into(binding.coverImage)
                // The mode is read from the default MMKV store on every bind. A missing key gives
                // the default 0, and any exception is printed and also gives 0, so covers are
                // hidden below only when 2 is actually stored.
                val browserMode: Int = try {
                    MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                // Type 1 always shows the holder's text-only form. Types 2, 3, 5 and 4 show it
                // only in browser mode 2, and type 6 ignores the mode. A content type outside 1 to
                // 6 leaves the cover views untouched by this block.
                when (info.getContentType()) {
                    1 -> {
                        holder.showWithoutImage()
                    }
                    2, 3, 5 -> {
                        if (browserMode == 2) {
                            holder.showWithoutImage()
                        } else {
                            // Shows the badge frame and hides moreImage before the cover itself is
                            // decided.
                            binding.badgeFrame.setVisibility(View.VISIBLE)
                            binding.moreImage.setVisibility(View.GONE)
                            val imageView: ShapeableImageView? = binding.avatarImage
                            val centerTip: AppCompatImageView? = binding.shareImage
                            val listener = holder.onFailLoadImage
                            // failedImageNewsIds is a shared set read here. A news id found in it
                            // makes this bind fall back from orgImgUrl to imgUrl.
                            val m: HashSet<Long> = failedImageNewsIds
                            // None of the cover steps run when avatarImage is null.
                            if (imageView != null) {
                                if (TextUtils.isEmpty(info.orgImgUrl)) {
                                    //没有图片
                                    imageView.setVisibility(View.GONE)
                                    if (centerTip != null) {
                                        centerTip.setVisibility(View.GONE)
                                    }
                                } else {
                                    //有图片
                                    imageView.setVisibility(View.VISIBLE)

                                    //图片是否需要加中间icon
                                    if (info.isVideoNews()) {
                                        if (centerTip != null) {
                                            centerTip.setVisibility(View.VISIBLE)
                                        }
                                        if (centerTip != null) {
                                            centerTip.setImageResource(R.drawable.ic_play)
                                        }
                                    } else if (info.isVoiceNews()) {
                                        if (centerTip != null) {
                                            centerTip.setVisibility(View.VISIBLE)
                                        }
                                        if (centerTip != null) {
                                            centerTip.setImageResource(R.drawable.ic_audio_news)
                                        }
                                    } else {
                                        if (centerTip != null) {
                                            centerTip.setVisibility(View.GONE)
                                        }
                                    }
                                    //图片链接
                                    val hasOrgImg: Boolean =
                                        info.orgImgUrl.length != 0 && !m.contains(info.newsId)
                                    // orgImgUrl is non-empty in this branch, so only the set
                                    // decides. Example: with newsId 42 absent from the set,
                                    // orgImgUrl loads and hasOrgImg is true; with 42 present,
                                    // imgUrl loads and hasOrgImg is false.
                                    val imgUrl: String = if (hasOrgImg) info.orgImgUrl else info.imgUrl

                                    //加载图片
                                    val imageTaskId: Long = System.currentTimeMillis()
                                    // The Glide request is tied to the image view's context. It
                                    // shows the placeholder until the load ends, center-crops the
                                    // result and caches both source and transformed data on disk.
                                    Glide.with(imageView.getContext())
                                        .load(imgUrl)
                                        .placeholder(R.drawable.ic_news_place_holder)
                                        .centerCrop()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        .listener(
                                            CoverLoadListener(
                                                hasOrgImg,
                                                info,
                                                listener,
                                                imageView,
                                                imageTaskId
                                            )
                                        )
                                        .into(imageView)
                                }
                            }
                        }
                    }
                    // Outside browser mode 2, type 4 loads no network image: it shows the
                    // placeholder drawable with the play icon over it and hides moreImage.
                    4 -> {
                        if (browserMode == 2) {
                            holder.showWithoutImage()
                        } else {
                            binding.badgeFrame.setVisibility(View.VISIBLE)
                            binding.shareImage.setVisibility(View.VISIBLE)
                            binding.avatarImage.setImageResource(R.drawable.ic_news_place_holder)
                            binding.avatarImage.setVisibility(View.VISIBLE)
                            binding.shareImage.setImageResource(R.drawable.ic_play)
                            binding.moreImage.setVisibility(View.GONE)
                        }
                    }
                    // Type 6 shows the badge frame with the audio icon. The avatar drawable is set
                    // but the avatar view is hidden.
                    6 -> {
                        binding.badgeFrame.setVisibility(View.VISIBLE)
                        binding.shareImage.setVisibility(View.VISIBLE)
                        binding.avatarImage.setImageResource(R.drawable.ic_feed_audio_avatar_place_holder)
                        binding.shareImage.setImageResource(R.drawable.ic_audio_news)
                        binding.avatarImage.setVisibility(View.GONE)
                    }
                }
                // Whole-card taps and icon taps get separate listener types, and both are built
                // from this bind's news and holder.
                holder.binding.root.setOnClickListener(NewsReadListener(info, holder))
                holder.binding.coverImage.setOnClickListener(NewsClickListener(holder, info))
            }
            is TopNewsModel.TopNews -> {
                val holderV = holder as NewsPlainHolder
                val model = item.news
                // Rank badges follow adapter position. Positions 0, 1 and 2 get the first three
                // rank icons, and every later position hides the view, so a reused holder does not
                // keep a badge from an earlier position.
                when (position) {
                    0 -> {
                        holderV.binding.play.visibility = View.VISIBLE
                        holderV.binding.play.setImageResource(R.drawable.ic_news_rank_one)
                    }
                    1 -> {
                        holderV.binding.play.visibility = View.VISIBLE
                        holderV.binding.play.setImageResource(R.drawable.ic_news_rank_two)
                    }
                    2 ->  {
                        holderV.binding.play.visibility = View.VISIBLE
                        holderV.binding.play.setImageResource(R.drawable.ic_news_rank_three)
                    }
                    else -> {
                        holderV.binding.play.visibility = View.GONE
                    }
                }
                holderV.binding.title.text = model.title
                holderV.binding.duration.text = model.mediaName
                // getPublish builds the publish text using the holder's context.
                holderV.binding.subtitle.text = model.getPublish(holderV.context)
                holderV.bindNews(model)
                holderV.imageLoader.load(model.mediaIconUrl).into(holderV.binding.thumbnail)
                // For this layout, cover visibility and loading are left to the shared helper,
                // which also gets the holder's failure callback.
                bindContentTypeVisibility(model, holderV.binding, holderV.onFailLoadImage)
                // Card taps and thumbnail taps use the Card listener pair, built from this model
                // and holder.
                holderV.binding.root.setOnClickListener(CardReadListener(model, holderV))
                holderV.binding.thumbnail.setOnClickListener(CardClickListener(holderV, model))
            }
            is TopNewsModel.SearchTopNews -> {
                val textHolder = holder as NewsTextHolder
                val bean = item.news
                val binding = textHolder.binding
                binding.headlineText.text = bean.title
                binding.timestampText.text = bean.mediaName
                binding.subtitleText.text = bean.getPublish(textHolder.context)
                textHolder.bindNews(bean)
                // The location icon shows as a placeholder while the media icon loads into
                // thumbnailImage.
                textHolder.imageLoader.load(bean.mediaIconUrl)
                    .placeholder(R.drawable.news_card_location_icon)
                    .into(binding.thumbnailImage)
                // Voice news with an empty orgImgUrl shows the media and footer areas and hides
                // the badge. Any other news hides the footer and shows the media area only when
                // hasCover is true and the browser mode is not 2.
                if (bean.isVoiceNews() && bean.orgImgUrl.length == 0) {
                    binding.mediaContainer.visibility = View.VISIBLE
                    binding.footerContainer.visibility = View.VISIBLE
                    binding.badgeImage.visibility = View.GONE
                } else {
                    binding.footerContainer.visibility = View.GONE
                    if (!bean.hasCover()) {
                        binding.mediaContainer.visibility = View.GONE
                    } else {
                        // This is the same MMKV read as in the HottestNews branch, done only when
                        // a cover exists. It also falls back to 0 on any exception.
                        val browserMode: Int = try {
                            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                        if (browserMode == 2) {
                            binding.mediaContainer.visibility = View.GONE
                        } else {
                            binding.mediaContainer.visibility = View.VISIBLE
                            // bindCoverImage receives the three image views, the news, the video
                            // icon resource and the holder's failure callback.
                            bindCoverImage(
                                binding.badgeImage,
                                binding.coverImage,
                                binding.avatarImage,
                                bean,
                                R.drawable.news_card_video_icon,
                                textHolder.onFailLoadImage
                            )
                        }
                    }
                }
                // Feed listeners are built from this bind's news and holder, one for the card root
                // and one for the thumbnail.
                binding.root.setOnClickListener(FeedReadListener(bean, textHolder))
                binding.thumbnailImage.setOnClickListener(FeedClickListener(textHolder, bean))
            }
        }
    }

    /**
     * viewType is the layout id returned by getItemViewType. Unknown ids, including 0, end in the
     * else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_news_bar_horizontal_cover -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Every required child is looked up in turn; the first missing one is reported
                var missingId = R.id.mark_image
                // A null lookup leaves the run block early, with missingId still naming that
                // child, and control drops to the throw. When every child is found, the return
                // inside run exits onCreateViewHolder directly, because run is inline.
                run lookup@{
                    val markImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.img_video
                    val imgVideo = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.divider_line
                    val separatorView = ViewBindings.findChildViewById<View>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_cover
                    val newsImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_thumbnail
                    // news_thumbnail must be present for the lookup to pass, but its view is not
                    // passed to the binding.
                    ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_image_frame
                    val newsImageView = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_title_text
                    val nameText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.sub_title
                    val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.source_icon
                    val coverImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.source_name
                    val followText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.without_image_top
                    val withoutImageTop1 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        ?: return@lookup
                    // The root is cast to ConstraintLayout, so this layout's root view must be
                    // one, or the cast throws.
                    return NewsWithImageHolder(
                        context,
                        ProfileHeaderBinding(
                            view as ConstraintLayout,
                            markImage,
                            imgVideo,
                            separatorView,
                            newsImage,
                            newsImageView,
                            nameText,
                            subtitleText,
                            coverImage,
                            followText,
                            withoutImageTop1
                        ),
                        clickListener,
                        iconClickListener
                    )
                }
                // This is reached only after a failed lookup. getResourceName turns the id into
                // its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // This layout and any unknown view type both inflate ItemVideoBinding and wrap it in a
            // NewsPlainHolder.
            R.layout.item_news_bar_horizontal_cover_left -> NewsPlainHolder(
                context,
                ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent),
                clickListener,
                iconClickListener
            )
            R.layout.item_news_bar_horizontal_cover_title -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Every required child is looked up in turn; the first missing one is reported
                var missingId = R.id.barrier_title
                run lookup@{
                    // The barrier must exist for the lookup to continue, but it is not kept in the
                    // binding.
                    ViewBindings.findChildViewById<Barrier>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.img_video
                    val imgVideo = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.divider_line
                    val separatorView = ViewBindings.findChildViewById<View>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_cover
                    val newsImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_thumbnail
                    val thumbnailImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_image_frame
                    val newsImageView = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.news_title_text
                    val headlineText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.sub_title
                    val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.source_icon
                    val badgeImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.source_name
                    val timestampText = ViewBindings.findChildViewById<TextView>(view, missingId)
                        ?: return@lookup
                    missingId = R.id.voice_view
                    val voiceView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                        ?: return@lookup
                    // The root is cast to ConstraintLayout here too. MediaCardBinding takes the
                    // found children in this fixed order.
                    return NewsTextHolder(
                        context,
                        MediaCardBinding(
                            view as ConstraintLayout,
                            imgVideo,
                            separatorView,
                            newsImage,
                            thumbnailImage,
                            newsImageView,
                            headlineText,
                            subtitleText,
                            badgeImage,
                            timestampText,
                            voiceView
                        ),
                        clickListener,
                        iconClickListener
                    )
                }
                // This is reached only when one of the lookups above returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> NewsPlainHolder(
                context,
                ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent),
                clickListener,
                iconClickListener
            )
        }
    }

    /**
     * Only NewsPlainHolder instances get extra work: their avatar and cover image requests are
     * cleared through an ImageLoader tied to the application. Other holder types get only the base
     * recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsPlainHolder) {
            try {
                ImageLoader.with(NewsApplication.appHelper.getApplication())
                    .clear(holder.binding.avatar)
                ImageLoader.with(NewsApplication.appHelper.getApplication())
                    .clear(holder.binding.cover)
            } catch (e: Exception) {
                // Any failure is printed and swallowed, so recycling continues even when clearing
                // a request throws.
                e.printStackTrace()
            }
        }
    }
}
