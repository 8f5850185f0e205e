/*
 * Holds the permission_menu layout's root ConstraintLayout, a CardView and four
 * PermissionMenuItemView entries. The one-argument inflate forwards to the three-argument one with
 * no parent, which inflates R.layout.permission_menu, attaches it only on request and passes the
 * root to bind. bind looks up the card and then the four items and builds the binding, or throws
 * naming the first id that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.PermissionMenuItemView;

import androidx.viewbinding.ViewBinding;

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
   * The items arrive in the order four, one, three, two, the same order bind finds them in; all
   * four share one type, so passing them in numeric order compiles but binds each field to the
   * wrong item.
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

  @NonNull
  public static PermissionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_menu, parent, false);
    // parent is dereferenced only here, so a null parent is fine unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // menu_item_four is searched before menu_item_one; with both missing, the message names
      // menu_item_four.
      id = R.id.menu_item_four;
      PermissionMenuItemView menuItemFour = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFour == null) {
        break missingId;
      }
      id = R.id.menu_item_one;
      PermissionMenuItemView menuItemOne = ViewBindings.findChildViewById(rootView, id);
      if (menuItemOne == null) {
        break missingId;
      }
      id = R.id.menu_item_three;
      PermissionMenuItemView menuItemThree = ViewBindings.findChildViewById(rootView, id);
      if (menuItemThree == null) {
        break missingId;
      }
      id = R.id.menu_item_two;
      PermissionMenuItemView menuItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTwo == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PermissionMenuBinding((ConstraintLayout) rootView, cardView, menuItemFour, menuItemOne, menuItemThree, menuItemTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
