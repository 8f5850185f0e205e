/*
 * Holds a root ConstraintLayout, three LinearLayout containers, an arrow image, an
 * ExpandableTextView and a title TextView. The caller supplies every view to the constructor,
 * which stores each in a final field; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * The containers arrive top, middle, bottom, while the fields list bottom first; all three are
   * LinearLayouts, so passing them out of order compiles and binds the wrong one.
   */
  public ExpandableCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topContainer, @NonNull LinearLayout middleContainer,
      @NonNull LinearLayout bottomContainer, @NonNull ExpandableTextView descriptionText,
      @NonNull AppCompatImageView arrowImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.middleContainer = middleContainer;
    this.topContainer = topContainer;
    this.arrowImage = arrowImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
