package app.newsfeed2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ClickOnlyHolder
import app.adapter.NewsCoverHolder
import app.adapter.NewsItemHolder2
import app.adapter.NewsSmallHolder
import app.adapter.TypedClickListener
import com.google.android.material.datepicker.f_2
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.tencent.mmkv.MMKV
import androidx.paging.PagingDataAdapter
import ui.binding.ItemLinearImageTextsBinding
import ui.binding.ItemNewsBinding
import ui.binding.ItemNewsCompactBinding
import ui.binding.MediaHeaderBinding
import ui.binding.NewsCommentBinding
import ui.binding.SimpleContainerBinding
import ui.click.HomeUrlClickListener
import ui.click.MediaClickListener
import ui.click.MediaFollowHolder
import ui.click.MediaHolder

/**
 * The view type is the layout resource id. getItemViewType and onCreateViewHolder must use the
 * same ids, and the casts in onBindViewHolder depend on that pairing.
 */
class MediaDetailAdapter(
    private val context: Context,
    private val onItemClickListener: (View, Any, Int) -> Unit,
    // 图片加载失败回调
    private val onImageFailListener: (View, Any, Int) -> Unit,
) : PagingDataAdapter<MediaDetailModel, RecyclerView.ViewHolder>(MediaDetailDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_media_header -> {
                val view = f_2.b(parent, R.layout.item_media_header, parent, false)
                // id is updated before each lookup. When a view is missing, the exception reports
                // the last id tried, which is the missing one.
                var id = R.id.iv_bg
                val bgImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (bgImage != null) {
                    id = R.id.iv_icon
                    val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                    if (avatar != null) {
                        id = R.id.ll_about
                        val blockContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (blockContainer != null) {
                            id = R.id.ll_follow
                            val followButton = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (followButton != null) {
                                id = R.id.tv_about
                                val aboutText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (aboutText != null) {
                                    id = R.id.tv_about_label
                                    val aboutLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (aboutLabel != null) {
                                        id = R.id.tv_contact
                                        val contactText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (contactText != null) {
                                            id = R.id.tv_contact_label
                                            val contactLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (contactLabel != null) {
                                                id = R.id.tv_follow
                                                val followText = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (followText != null) {
                                                    id = R.id.tv_home_url
                                                    val homeUrlText =
                                                        ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (homeUrlText != null) {
                                                        id = R.id.media_name
                                                        val mediaNameText =
                                                            ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (mediaNameText != null) {
                                                            id = R.id.v_line
                                                            val separator =
                                                                ViewBindings.findChildViewById<View>(view, id)
                                                            if (separator != null) {
                                                                return MediaFollowHolder(
                                                                    context,
                                                                    MediaHeaderBinding(
                                                                        view as LinearLayout, bgImage, avatar,
                                                                        blockContainer, followButton, aboutText,
                                                                        aboutLabel, contactText, contactLabel,
                                                                        followText, homeUrlText, mediaNameText,
                                                                        separator
                                                                    ),
                                                                    onItemClickListener
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a header lookup returned null. id names the missing view.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            R.layout.item_news_3 -> {
                NewsCoverHolder(
                    context,
                    ItemNewsBinding.bind(
                        LayoutInflater.from(context).inflate(viewType, parent, false)
                    ),
                    onItemClickListener, onImageFailListener
                )
            }

            R.layout.item_news_compact -> {
                NewsItemHolder2(
                    context,
                    NewsCommentBinding.bind(
                        LayoutInflater.from(context).inflate(viewType, parent, false)
                    ),
                    onItemClickListener, onImageFailListener
                )
            }

            R.layout.item_news_comment -> {
                NewsSmallHolder(
                    context,
                    ItemNewsCompactBinding.bind(
                        LayoutInflater.from(context).inflate(viewType, parent, false)
                    ),
                    onItemClickListener, onImageFailListener
                )
            }

            R.layout.item_media_offline -> {
                val view = f_2.b(parent, R.layout.item_media_offline, parent, false)
                var id = R.id.iv_icon
                val image = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                if (image != null) {
                    // tv_home_url is bound as title and media_name as subtitle. onBindViewHolder
                    // relies on this order: the name goes to subtitle and homeUrl goes to title.
                    id = R.id.tv_home_url
                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                    if (title != null) {
                        id = R.id.media_name
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (subtitle != null) {
                            return MediaHolder(
                                context,
                                ItemLinearImageTextsBinding(view as LinearLayout, image, title, subtitle),
                                onItemClickListener
                            )
                        }
                    }
                }
                // Reached only when an offline lookup returned null.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // 处理 init_footer
            R.layout.item_init_footer -> {
                ClickOnlyHolder(
                    SimpleContainerBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    ),
                    onItemClickListener
                )
            }

            else -> {
                NewsCoverHolder(
                    context,
                    ItemNewsBinding.bind(
                        LayoutInflater.from(context).inflate(R.layout.item_news_3, parent, false)
                    ),
                    onItemClickListener, onImageFailListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val mediaDetailModel = getItem(position)) {
            is MediaDetailModel.MediaHeaderItem -> {
                // Safe only because header items always map to item_media_header, which creates
                // MediaFollowHolder. Changing that mapping makes this cast throw.
                val follow = holder as MediaFollowHolder
                val newsMedia = mediaDetailModel.newsMedia
                follow.requestManager.load(newsMedia.iconUrl).centerCrop().into(follow.binding.avatar)
                follow.binding.run {
                    mediaNameText.text = newsMedia.mediaName
                    homeUrlText.text = newsMedia.homeUrl
                    aboutText.text = newsMedia.about
                    contactText.text = newsMedia.contact

                    // Visibility rules: the block is hidden only when both about and contact are
                    // empty, and the separator shows only when both are present. Example: about
                    // "x" with contact "" shows the block and the about label and text, and hides
                    // the separator and the contact views. TextUtils.isEmpty treats null as empty.
                    val noAbout = TextUtils.isEmpty(newsMedia.about)
                    val noContact = TextUtils.isEmpty(newsMedia.contact)
                    blockContainer.visibility = if (noAbout && noContact) View.GONE else View.VISIBLE
                    aboutLabel.visibility = if (noAbout) View.GONE else View.VISIBLE
                    aboutText.visibility = if (noAbout) View.GONE else View.VISIBLE
                    separator.visibility = if (noAbout || noContact) View.GONE else View.VISIBLE
                    contactLabel.visibility = if (noContact) View.GONE else View.VISIBLE
                    contactText.visibility = if (noContact) View.GONE else View.VISIBLE
                }
                follow.bindFollowState(newsMedia)
                follow.binding.followButton.setOnClickListener(MediaClickListener(follow, newsMedia))
                follow.binding.homeUrlText.setOnClickListener(TypedClickListener(follow, newsMedia, 1))
            }

            is MediaDetailModel.MediaNewsItem -> {
                // The last-row flag is computed from itemCount at bind time. It changes only when
                // the row is rebound; the payload path below never sets it.
                mediaDetailModel.news.isLast =
                    position == itemCount - 1
                // The holder class follows the browse mode read in getItemViewType. Any other
                // holder type receives no news binding.
                when (holder) {
                    is NewsCoverHolder -> {
                        holder.bind(mediaDetailModel.news)
                    }

                    is NewsSmallHolder -> {
                        holder.bind(mediaDetailModel.news)
                    }

                    is NewsItemHolder2 -> {
                        holder.bind(mediaDetailModel.news)
                    }
                }
            }

            is MediaDetailModel.MediaOfflineItem -> {
                // Offline items always map to item_media_offline, so holder is a MediaHolder here.
                holder as MediaHolder
                val name = mediaDetailModel.mediaName
                val iconUrl = mediaDetailModel.iconUrl
                val homeUrl = mediaDetailModel.homeUrl
                holder.requestManager.load(iconUrl).centerCrop().into(holder.binding.image)
                holder.binding.children.text = name
                holder.binding.title.text = homeUrl

                // 直接使用item中网站名称
                holder.binding.title.setOnClickListener(HomeUrlClickListener(holder, name, homeUrl))
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * Only cover and small holders clear their images on recycle. Other holders keep theirs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsCoverHolder -> {
                holder.clearImages()
            }

            is NewsSmallHolder -> {
                holder.clearImages()
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * The mode is read on every call. outlook stays 0 if the read throws. 1 selects the comment
     * layout, 2 the compact layout, and any other value picks the cover layout when the news has a
     * cover, otherwise the compact one.
     */
    override fun getItemViewType(position: Int): Int {
        var outlook = 0
        try {
            outlook = MMKV.l().g("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return when (val baseMediaDetailModel = getItem(position)) {
            is MediaDetailModel.MediaHeaderItem -> {
                R.layout.item_media_header
            }

            is MediaDetailModel.MediaNewsItem -> {
                when (outlook) {
                    1 -> {
                        R.layout.item_news_comment
                    }

                    2 -> {
                        R.layout.item_news_compact
                    }

                    else -> {
                        // Because the mode is read per call, changing it affects only rows bound
                        // afterwards. Rows already on screen keep their layout.
                        if (baseMediaDetailModel.news.hasCover()) {
                            R.layout.item_news_3
                        } else {
                            R.layout.item_news_compact
                        }
                    }
                }
            }

            is MediaDetailModel.BottomItem -> {
                R.layout.item_init_footer
            }

            is MediaDetailModel.MediaOfflineItem -> {
                R.layout.item_media_offline
            }

            // 0 is not a layout id. onCreateViewHolder sends it to the else branch.
            null -> {
                0
            }
        }
    }

    /**
     * A non-empty payload comes from MediaDetailDiffCallback when contents differ. Headers then
     * rebind only the follow state and news rows rebind their news. Offline items and footers are
     * left as they are. An empty list falls through to a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            when (val newsModel = getItem(position)) {
                is MediaDetailModel.MediaHeaderItem -> {
                    (holder as MediaFollowHolder).bindFollowState(newsModel.newsMedia)
                }

                is MediaDetailModel.MediaNewsItem -> {
                    when (holder) {
                        is NewsCoverHolder -> {
                            holder.bind(newsModel.news)
                        }

                        is NewsSmallHolder -> {
                            holder.bind(newsModel.news)
                        }

                        is NewsItemHolder2 -> {
                            holder.bind(newsModel.news)
                        }
                    }
                }

                else -> {
                    // ignore
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

}
