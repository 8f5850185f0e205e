/*
 * Holds a root ConstraintLayout, a divider View and an ExpandableTextView, all supplied by the
 * caller and stored in final fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ExpandableTextView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandableTextView expandableText;

  /**
   * Argument order is root, divider, then the text view.
   */
  public ExpandableItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ExpandableTextView expandableText) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
