/*
 * Stores four views and their ConstraintLayout root, all found beforehand by the caller; getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a close area, a send action and two dividers under a constraint root.
 */
public final class TwoViewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionClose;

  @NonNull
  public final View line3TextDivider;

  @NonNull
  public final View line4TextDivider;

  /**
   * actionSend is typed TextView, so text methods are available on it without a cast.
   */
  @NonNull
  public final TextView actionSend;

  /**
   * line3TextDivider and line4TextDivider are adjacent View parameters, so swapping them compiles.
   * actionSend comes second in the arguments, although it is the last field.
   */
  public TwoViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionClose, @NonNull TextView actionSend,
      @NonNull View line3TextDivider, @NonNull View line4TextDivider) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionSend = actionSend;
    this.line3TextDivider = line3TextDivider;
    this.line4TextDivider = line4TextDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
