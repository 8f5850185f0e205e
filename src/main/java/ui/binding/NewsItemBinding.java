package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafeShapeImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds eighteen views of one news item; all are final and set once in the constructor.
 */
public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final SafeShapeImageView imageView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeCountText;

  /**
   * The argument order follows neither the field order nor any grouping: dateText comes second,
   * videoContainer last. Many arguments share types (six TextViews, three ConstraintLayouts, two
   * FrameLayouts, two Views), so a shifted argument still compiles and binds the wrong view. Check
   * every call against this signature.
   */
  public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull ConstraintLayout cardLayout, @NonNull AppCompatImageView thumbnailImage,
      @NonNull TextView commentCountText, @NonNull FrameLayout actionContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull View bottomDivider,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull LottieAnimationView animationView,
      @NonNull TextView nameText, @NonNull TextView sourceText,
      @NonNull SafeShapeImageView imageView, @NonNull TextView summaryText,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView likeCountText,
      @NonNull View separatorView, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.avatarImage = avatarImage;
    this.bottomDivider = bottomDivider;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.imageView = imageView;
    this.commentCountText = commentCountText;
    this.animationView = animationView;
    this.loadingIndicator = loadingIndicator;
    this.separatorView = separatorView;
    this.nameText = nameText;
    this.sourceText = sourceText;
    this.summaryText = summaryText;
    this.likeCountText = likeCountText;
    this.thumbnailImage = thumbnailImage;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
