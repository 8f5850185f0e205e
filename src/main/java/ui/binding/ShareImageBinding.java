/*
 * Inflates or binds the share_image layout and exposes its close card, seven share-target items,
 * the preview image and a progress bar. inflate creates the root detached, adds it to parent only
 * on request, and then binds it. bind resolves each child by id in a fixed order and throws with
 * the resource name of the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ShareItemToImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a close card, seven ShareItemToImageView items, the shared image and a progress bar under a
 * ConstraintLayout root. The seven items share one type, so only the constructor's argument order
 * ties each field to its view. A swap compiles and goes unnoticed until run time.
 */
public final class ShareImageBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull CardView actionClose;public final @NonNull ShareItemToImageView itemImageSave;public final @NonNull ShareItemToImageView itemImageMessage;public final @NonNull ShareItemToImageView itemImageFacebook;public final @NonNull ShareItemToImageView itemImageMessenger;public final @NonNull ShareItemToImageView itemImageTwitter;public final @NonNull ShareItemToImageView itemImageTelegram;public final @NonNull ShareItemToImageView itemImageMore;public final @NonNull AppCompatImageView ivShareImage;public final @NonNull ProgressBar progressBar;public ShareImageBinding(@NonNull final ConstraintLayout root,@NonNull final CardView actionClose,@NonNull final ShareItemToImageView itemImageSave,@NonNull final ShareItemToImageView itemImageMessage,@NonNull final ShareItemToImageView itemImageFacebook,@NonNull final ShareItemToImageView itemImageMessenger,@NonNull final ShareItemToImageView itemImageTwitter,@NonNull final ShareItemToImageView itemImageTelegram,@NonNull final ShareItemToImageView itemImageMore,@NonNull final AppCompatImageView ivShareImage,@NonNull final ProgressBar progressBar){this
.root=root;this.actionClose=actionClose;this.itemImageSave=itemImageSave;this.itemImageMessage=itemImageMessage;this.itemImageFacebook=itemImageFacebook;this.itemImageMessenger=itemImageMessenger;this.itemImageTwitter=itemImageTwitter;this.itemImageTelegram=itemImageTelegram;this.itemImageMore=itemImageMore;this.ivShareImage=ivShareImage;this.progressBar=progressBar;}@Override@NonNull public View getRoot(){return root;}

  /**
   * Inflates without a parent, so no layout params from a container are applied and nothing is
   * attached.
   */
  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because inflation always passes false for attachToRoot, the returned binding's root is the
   * layout root itself, never the parent.
   */
  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    View root = inflater.inflate(R.layout.share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed.
    int id;
    missingId: {
      id = R.id.action_close;
      CardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      // The seven item lookups below are checked one by one, in the same sequence as the
      // constructor takes them; which id is reported for a missing item depends on this sequence.
      id = R.id.item_image_save;
      ShareItemToImageView itemImageSave = ViewBindings.findChildViewById(rootView, id);
      if (itemImageSave == null) {
        break missingId;
      }
      id = R.id.item_image_message;
      ShareItemToImageView itemImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMessage == null) {
        break missingId;
      }
      id = R.id.item_image_facebook;
      ShareItemToImageView itemImageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (itemImageFacebook == null) {
        break missingId;
      }
      id = R.id.item_image_messenger;
      ShareItemToImageView itemImageMessenger = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMessenger == null) {
        break missingId;
      }
      id = R.id.item_image_twitter;
      ShareItemToImageView itemImageTwitter = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTwitter == null) {
        break missingId;
      }
      id = R.id.item_image_telegram;
      ShareItemToImageView itemImageTelegram = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTelegram == null) {
        break missingId;
      }
      id = R.id.item_image_more;
      ShareItemToImageView itemImageMore = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMore == null) {
        break missingId;
      }
      // The preview image and the progress bar are checked last, so a missing item is reported
      // ahead of them.
      id = R.id.iv_share_image;
      AppCompatImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new ShareImageBinding((ConstraintLayout) rootView, actionClose, itemImageSave, itemImageMessage, itemImageFacebook, itemImageMessenger, itemImageTwitter, itemImageTelegram, itemImageMore, ivShareImage, progressBar);
    }
    // Example: if the fifth item is absent, the first four item lookups succeed, id is left at the
    // fifth item's id, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
