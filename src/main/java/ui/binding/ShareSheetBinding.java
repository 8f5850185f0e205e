package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.ShareItemView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a share sheet: a card, fourteen ShareItemView items, avatar and cover images, and title
 * and name texts. All fourteen items share one type, as do the two images and the two texts. Only
 * the constructor's parameter order ties each field to its view, so a swapped argument still
 * compiles and shows up only at run time.
 */
public final class ShareSheetBinding implements ViewBinding {public final @NonNull LinearLayout root;public final @NonNull CardView cardView;public final @NonNull ShareItemView wechatItem;public final @NonNull ShareItemView momentsItem;public final @NonNull ShareItemView weiboItem;public final @NonNull ShareItemView qqItem;public final @NonNull ShareItemView qzoneItem;public final @NonNull ShareItemView facebookItem;public final @NonNull ShareItemView twitterItem;public final @NonNull ShareItemView whatsappItem;public final @NonNull ShareItemView linkItem;public final @NonNull ShareItemView saveItem;public final @NonNull ShareItemView reportItem;public final @NonNull ShareItemView moreItem;public final @NonNull ShareItemView copyItem;public final @NonNull ShareItemView emailItem;public final @NonNull ShapeableImageView avatarView;public final @NonNull ShapeableImageView coverView;public final @NonNull AppCompatTextView titleView;public final @NonNull AppCompatTextView nameView;public ShareSheetBinding(@NonNull final LinearLayout root,@NonNull final CardView cardView,@NonNull final ShareItemView wechatItem,@NonNull final ShareItemView momentsItem,@NonNull final ShareItemView weiboItem,@NonNull final ShareItemView qqItem,@NonNull final ShareItemView qzoneItem,@NonNull final ShareItemView facebookItem,@NonNull final ShareItemView twitterItem,@NonNull final ShareItemView whatsappItem,@NonNull final ShareItemView linkItem,@NonNull final ShareItemView saveItem,@NonNull final ShareItemView reportItem,@NonNull final ShareItemView moreItem,@NonNull final ShareItemView copyItem,@NonNull final ShareItemView emailItem,@NonNull final ShapeableImageView avatarView,@NonNull final ShapeableImageView coverView,@NonNull final AppCompatTextView titleView,@NonNull final AppCompatTextView nameView){this
.root=root;this.cardView=cardView;this.wechatItem=wechatItem;this.momentsItem=momentsItem;this.weiboItem=weiboItem;this.qqItem=qqItem;this.qzoneItem=qzoneItem;this.facebookItem=facebookItem;this.twitterItem=twitterItem;this.whatsappItem=whatsappItem;this.linkItem=linkItem;this.saveItem=saveItem;this.reportItem=reportItem;this.moreItem=moreItem;this.copyItem=copyItem;this.emailItem=emailItem;this.avatarView=avatarView;this.coverView=coverView;this.titleView=titleView;this.nameView=nameView;}@Override@NonNull public View getRoot(){return root;}}
