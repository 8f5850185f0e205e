package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Card with a thumbnail, an avatar, two texts and a divider under a ConstraintLayout root.
 */
public final class ArticleCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final View dividerView;

  /**
   * titleText and summaryText are both AppCompatTextView, so the compiler does not catch them
   * passed in swapped order.
   */
  public ArticleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbImage, @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView summaryText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
