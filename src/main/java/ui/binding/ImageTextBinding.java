/*
 * Holds a ConstraintLayout root with a ShapeableImageView, a divider view and title and subtitle
 * texts. All of them are passed to the constructor because nothing here inflates or searches a
 * layout, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Arguments are stored as given, with no null or hierarchy checks.
   */
  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
      @NonNull View divider, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
