package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.PermissionMenuItemView;

import androidx.viewbinding.ViewBinding;

/**
 * All six views are final and set once in the constructor; getRoot returns the top
 * ConstraintLayout.
 */
public final class PermissionMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final PermissionMenuItemView menuItemFour;

  @NonNull
  public final PermissionMenuItemView menuItemOne;

  @NonNull
  public final PermissionMenuItemView menuItemThree;

  @NonNull
  public final PermissionMenuItemView menuItemTwo;

  /**
   * The arguments run Four, One, Three, Two. All four share a type, so swapping two compiles
   * silently.
   */
  public PermissionMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull PermissionMenuItemView menuItemFour, @NonNull PermissionMenuItemView menuItemOne,
      @NonNull PermissionMenuItemView menuItemThree, @NonNull PermissionMenuItemView menuItemTwo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.menuItemFour = menuItemFour;
    this.menuItemOne = menuItemOne;
    this.menuItemThree = menuItemThree;
    this.menuItemTwo = menuItemTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
