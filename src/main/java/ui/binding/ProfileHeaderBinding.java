/*
 * Holds the views of a profile header on a ConstraintLayout root: back, share and more icons, a
 * divider, an avatar with a badge frame, name and bio texts, a cover image and a follow text.
 * Instances come only from the public constructor, which stores each argument unchanged, so the
 * caller must already have every view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView followText;

  @NonNull
  public final AppCompatImageView moreImage;

  /**
   * avatarImage and coverImage share the ShapeableImageView type, the three icons share
   * AppCompatImageView, and nameText, bioText and followText share TextView. Swapping arguments
   * within any of these groups compiles and silently puts views in the wrong fields.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull View dividerView, @NonNull ShapeableImageView avatarImage,
      @NonNull FrameLayout badgeFrame, @NonNull TextView nameText, @NonNull TextView bioText,
      @NonNull ShapeableImageView coverImage, @NonNull TextView followText,
      @NonNull AppCompatImageView moreImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.badgeFrame = badgeFrame;
    this.nameText = nameText;
    this.bioText = bioText;
    this.coverImage = coverImage;
    this.followText = followText;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
