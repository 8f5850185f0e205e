package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an image, a bottom divider and two texts under a constraint root.
 */
public final class ImageTextsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtView;

  /**
   * titleText comes before txtView; both are TextView, so swapping them compiles and shows text in
   * the wrong place.
   */
  public ImageTextsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull View bottomDivider,
      @NonNull TextView titleText, @NonNull TextView txtView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
