/*
 * Shows a bottom sheet of share targets for one news item and reports the chosen target to the
 * caller. onCreateView inflates share_sheet, looks up each child by id and wraps them in a
 * ShareSheetBinding. onViewCreated then fills the header from news and wires each target view to
 * itemListener with its ShareItem constant. news is read only during view setup, while
 * itemListener is read at click time, and dismissListener runs after each dismissal.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.news.util.failedImageNewsIds
import app.news.util.setThrottledClickListener
import app.startup.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.ShareItemView
import share.ShareItem
import ui.binding.ShareSheetBinding

/**
 * Bottom sheet offering the share targets for a news item
 */
class ShareBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView assigns it; onViewCreated skips all setup while it is null.
     */
    private var binding: ShareSheetBinding? = null
    
    /** News item being shared */
    var news: News? = null
    
    /** Listener for share item selection */
    var itemListener: ((ShareItem) -> Unit)? = null
    
    /** Listener for sheet dismissal */
    var dismissListener: (() -> Unit)? = null

    override fun getTheme(): Int = R.style.Button3

    /**
     * Runs for each dismissal of the dialog, including the close card's dismiss() call, and
     * notifies dismissListener only after the base class has handled it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates share_sheet without attaching it to container. Each requireChild call throws
        // NullPointerException naming the id when the layout lacks that view, so a missing or
        // renamed id fails here rather than at click time.
        val root = LayoutInflater.from(context).inflate(R.layout.share_sheet, container, false)
        val actionClose: CardView = root.requireChild(R.id.action_close)
        val itemCopyLink: ShareItemView = root.requireChild(R.id.item_copy_link)
        val itemEmail: ShareItemView = root.requireChild(R.id.item_email)
        val itemFacebook: ShareItemView = root.requireChild(R.id.item_facebook)
        val itemFacebookGroups: ShareItemView = root.requireChild(R.id.item_facebook_groups)
        val itemFacebookMessenger: ShareItemView = root.requireChild(R.id.item_facebook_messenger)
        val itemInstagram: ShareItemView = root.requireChild(R.id.item_instagram)
        val itemMore: ShareItemView = root.requireChild(R.id.item_more)
        val itemNextDoor: ShareItemView = root.requireChild(R.id.item_next_door)
        val itemShareImage: ShareItemView = root.requireChild(R.id.item_share_image)
        val itemStories: ShareItemView = root.requireChild(R.id.item_stories)
        val itemTelegram: ShareItemView = root.requireChild(R.id.item_telegram)
        val itemTextMessage: ShareItemView = root.requireChild(R.id.item_text_message)
        val itemTwitter: ShareItemView = root.requireChild(R.id.item_twitter)
        val itemWhatsapp: ShareItemView = root.requireChild(R.id.item_whatsapp)
        val avatarView: ShapeableImageView = root.requireChild(R.id.iv_avatar_view)
        val coverView: ShapeableImageView = root.requireChild(R.id.iv_cover_view)
        val titleView: AppCompatTextView = root.requireChild(R.id.tv_share_title)
        val nameView: AppCompatTextView = root.requireChild(R.id.tv_share_name)
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val layout = root as LinearLayout
        // Arguments are positional and many share the ShareItemView type, so their order must
        // match ShareSheetBinding's constructor exactly; a swap still compiles but wires the wrong
        // view.
        binding = ShareSheetBinding(
            layout, actionClose, itemCopyLink, itemEmail, itemFacebook,
            itemFacebookGroups, itemFacebookMessenger, itemInstagram, itemMore,
            itemNextDoor, itemShareImage, itemStories, itemTelegram, itemTextMessage,
            itemTwitter, itemWhatsapp, avatarView, coverView, titleView, nameView,
        )
        return layout
    }

    /**
     * news is read only here, so assigning it after the view exists leaves the header unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // When news is null the header keeps its layout defaults, but the close and share
        // listeners are still attached.
        binding?.let { viewBinding ->
            // Setup news information
            news?.let { newsItem ->
                val imageUrl = if (newsItem.orgImgUrl.isNotEmpty() &&
                    !failedImageNewsIds.contains(newsItem.newsId)
                ) newsItem.orgImgUrl else newsItem.imgUrl

                // imageUrl prefers orgImgUrl and falls back to imgUrl when orgImgUrl is empty or
                // the item's newsId is in failedImageNewsIds. For example, an item whose id is in
                // that set shows imgUrl.
                ImageLoader.from(viewBinding.avatarView)
                    .load(imageUrl)
                    .placeholder(R.mipmap.ic_default_icon_new)
                    .into(viewBinding.avatarView)

                // The cover view loads mediaIconUrl rather than the article image.
                ImageLoader.from(viewBinding.coverView)
                    .load(newsItem.mediaIconUrl)
                    .placeholder(R.drawable.unknow)
                    .into(viewBinding.coverView)

                // titleView shows mediaName, while nameView shows the news title.
                viewBinding.titleView.text = newsItem.mediaName
                viewBinding.nameView.text = newsItem.title
            }

            // Setup click listeners
            viewBinding.actionClose.setThrottledClickListener {
                // Dismissing here goes through onDismiss, so dismissListener also fires for the
                // close card.
                dismiss()
            }

            // Share taps only report a ShareItem to itemListener and leave the sheet open, so the
            // caller decides whether to dismiss. With a null itemListener the tap does nothing.
            viewBinding.itemCopyLink.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_COPY_LINK)
            }

            viewBinding.itemFacebook.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_FACEBOOK)
            }

            viewBinding.itemTwitter.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_TWITTER)
            }

            viewBinding.itemFacebookGroups.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_FACEBOOK_GROUPS)
            }

            viewBinding.itemNextDoor.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_NEXT_DOOR)
            }

            viewBinding.itemStories.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_STORIES)
            }

            viewBinding.itemEmail.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_EMAIL)
            }

            viewBinding.itemTextMessage.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_TEXT_MESSAGE)
            }

            viewBinding.itemWhatsapp.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_WHATSAPP)
            }

            viewBinding.itemTelegram.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_TELEGRAM)
            }

            viewBinding.itemFacebookMessenger.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_FACEBOOK_MESSENGER)
            }

            viewBinding.itemInstagram.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_INSTAGRAM)
            }

            viewBinding.itemShareImage.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_SHARE_IMAGE)
            }

            // Adding a target takes a view in share_sheet, a requireChild lookup and binding
            // argument in onCreateView, and a listener here mapping it to its ShareItem constant.
            viewBinding.itemMore.setThrottledClickListener {
                itemListener?.invoke(ShareItem.ITEM_MORE)
            }
        }
    }
}

/**
 * Finds a required child view of the inflated layout, failing the same way generated view bindings do
 */
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
