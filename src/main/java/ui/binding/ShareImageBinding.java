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
 * Holds a card with seven ShareItemToImageView items, a cover image and a progress bar under a
 * ConstraintLayout root. The seven items share one type, so only the constructor's argument order
 * ties each field to its view. A swap compiles and goes unnoticed until run time.
 */
public final class ShareImageBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull CardView cardView;public final @NonNull ShareItemToImageView wechatImage;public final @NonNull ShareItemToImageView momentsImage;public final @NonNull ShareItemToImageView weiboImage;public final @NonNull ShareItemToImageView qqImage;public final @NonNull ShareItemToImageView qzoneImage;public final @NonNull ShareItemToImageView facebookImage;public final @NonNull ShareItemToImageView twitterImage;public final @NonNull AppCompatImageView coverView;public final @NonNull ProgressBar progressBar;public ShareImageBinding(@NonNull final ConstraintLayout root,@NonNull final CardView cardView,@NonNull final ShareItemToImageView wechatImage,@NonNull final ShareItemToImageView momentsImage,@NonNull final ShareItemToImageView weiboImage,@NonNull final ShareItemToImageView qqImage,@NonNull final ShareItemToImageView qzoneImage,@NonNull final ShareItemToImageView facebookImage,@NonNull final ShareItemToImageView twitterImage,@NonNull final AppCompatImageView coverView,@NonNull final ProgressBar progressBar){this
.root=root;this.cardView=cardView;this.wechatImage=wechatImage;this.momentsImage=momentsImage;this.weiboImage=weiboImage;this.qqImage=qqImage;this.qzoneImage=qzoneImage;this.facebookImage=facebookImage;this.twitterImage=twitterImage;this.coverView=coverView;this.progressBar=progressBar;}@Override@NonNull public View getRoot(){return root;}

  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.wechat_image;
      ShareItemToImageView wechatImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatImage == null) {
        break missingId;
      }
      id = R.id.moments_image;
      ShareItemToImageView momentsImage = ViewBindings.findChildViewById(rootView, id);
      if (momentsImage == null) {
        break missingId;
      }
      id = R.id.weibo_image;
      ShareItemToImageView weiboImage = ViewBindings.findChildViewById(rootView, id);
      if (weiboImage == null) {
        break missingId;
      }
      id = R.id.qq_image;
      ShareItemToImageView qqImage = ViewBindings.findChildViewById(rootView, id);
      if (qqImage == null) {
        break missingId;
      }
      id = R.id.qzone_image;
      ShareItemToImageView qzoneImage = ViewBindings.findChildViewById(rootView, id);
      if (qzoneImage == null) {
        break missingId;
      }
      id = R.id.facebook_image;
      ShareItemToImageView facebookImage = ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }
      id = R.id.twitter_image;
      ShareItemToImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }
      id = R.id.cover_view;
      AppCompatImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new ShareImageBinding((ConstraintLayout) rootView, cardView, wechatImage, momentsImage, weiboImage, qqImage, qzoneImage, facebookImage, twitterImage, coverView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
