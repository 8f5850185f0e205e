/*
 * Holds eleven views of a media card: the root ConstraintLayout, four images, three TextViews, a
 * FrameLayout, a LinearLayout and a plain View. The caller supplies every view to the constructor,
 * which stores each in a final field. There is no inflate or bind method, and getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class MediaCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final TextView timestampText;

  /**
   * The arguments run avatarImage, overlayView, badgeImage, coverImage, mediaContainer,
   * headlineText, subtitleText, thumbnailImage, timestampText, footerContainer, which is not the
   * field order; the three ShapeableImageViews, and likewise the three TextViews, can be swapped
   * among themselves without a compile error.
   */
  public MediaCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull View overlayView,
      @NonNull ShapeableImageView badgeImage, @NonNull ShapeableImageView coverImage,
      @NonNull FrameLayout mediaContainer, @NonNull TextView headlineText,
      @NonNull TextView subtitleText, @NonNull ShapeableImageView thumbnailImage,
      @NonNull TextView timestampText, @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.footerContainer = footerContainer;
    this.headlineText = headlineText;
    this.mediaContainer = mediaContainer;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.timestampText = timestampText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
