/*
 * Holds the share sheet's views under a LinearLayout root: a close card, fourteen ShareItemView
 * share targets, two ShapeableImageView images and two AppCompatTextView labels. It has no inflate
 * or bind method, so whatever builds it must look the views up itself and pass all twenty
 * arguments in constructor order.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.ShareItemView;

import androidx.viewbinding.ViewBinding;

public final class ShareSheetBinding implements ViewBinding {public final @NonNull LinearLayout root;public final @NonNull CardView actionClose;public final @NonNull ShareItemView itemCopyLink;public final @NonNull ShareItemView itemEmail;public final @NonNull ShareItemView itemFacebook;public final @NonNull ShareItemView itemFacebookGroups;public final @NonNull ShareItemView itemFacebookMessenger;public final @NonNull ShareItemView itemInstagram;public final @NonNull ShareItemView itemMore;public final @NonNull ShareItemView itemNextDoor;public final @NonNull ShareItemView itemShareImage;public final @NonNull ShareItemView itemStories;public final @NonNull ShareItemView itemTelegram;public final @NonNull ShareItemView itemTextMessage;public final @NonNull ShareItemView itemTwitter;public final @NonNull ShareItemView itemWhatsapp;public final @NonNull ShapeableImageView avatarView;public final @NonNull ShapeableImageView coverView;public final @NonNull AppCompatTextView titleView;public final @NonNull AppCompatTextView nameView;public ShareSheetBinding(@NonNull final LinearLayout root,@NonNull final CardView actionClose,@NonNull final ShareItemView itemCopyLink,@NonNull final ShareItemView itemEmail,@NonNull final ShareItemView itemFacebook,@NonNull final ShareItemView itemFacebookGroups,@NonNull final ShareItemView itemFacebookMessenger,@NonNull final ShareItemView itemInstagram,@NonNull final ShareItemView itemMore,@NonNull final ShareItemView itemNextDoor,@NonNull final ShareItemView itemShareImage,@NonNull final ShareItemView itemStories,@NonNull final ShareItemView itemTelegram,@NonNull final ShareItemView itemTextMessage,@NonNull final ShareItemView itemTwitter,@NonNull final ShareItemView itemWhatsapp,@NonNull final ShapeableImageView avatarView,@NonNull final ShapeableImageView coverView,@NonNull final AppCompatTextView titleView,@NonNull final AppCompatTextView nameView){this
.root=root;this.actionClose=actionClose;this.itemCopyLink=itemCopyLink;this.itemEmail=itemEmail;this.itemFacebook=itemFacebook;this.itemFacebookGroups=itemFacebookGroups;this.itemFacebookMessenger=itemFacebookMessenger;this.itemInstagram=itemInstagram;this.itemMore=itemMore;this.itemNextDoor=itemNextDoor;this.itemShareImage=itemShareImage;this.itemStories=itemStories;this.itemTelegram=itemTelegram;this.itemTextMessage=itemTextMessage;this.itemTwitter=itemTwitter;this.itemWhatsapp=itemWhatsapp;this.avatarView=avatarView;this.coverView=coverView;this.titleView=titleView;this.nameView=nameView;}@Override@NonNull public View getRoot(){return root;}}
