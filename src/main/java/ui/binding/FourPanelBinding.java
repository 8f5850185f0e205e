/*
 * Inflates or binds the four_panel layout and keeps the rate panel and its share and delete menus
 * alongside the root. Both inflate overloads pass the new view to bind. bind checks rate_layout,
 * menu_share and menu_delete in that order and throws a NullPointerException naming the first
 * missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root, the rate panel and its share and delete menus make four ConstraintLayouts. getRoot() returns only the outer one,
 * and the shared type lets swapped panel arguments compile.
 */
public final class FourPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rateLayout;

  @NonNull
  public final ConstraintLayout menuShare;

  @NonNull
  public final ConstraintLayout menuDelete;

  public FourPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rateLayout,
      @NonNull ConstraintLayout menuShare, @NonNull ConstraintLayout menuDelete) {
    this.rootView = rootView;
    this.rateLayout = rateLayout;
    this.menuShare = menuShare;
    this.menuDelete = menuDelete;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FourPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the inflated root as the return value. The
    // optional addView then attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.four_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rate_layout;
      // The generic lookup is checked against ConstraintLayout on assignment, so a child with this
      // ID of another view type throws ClassCastException instead of the missing-view error.
      ConstraintLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }
      id = R.id.menu_share;
      ConstraintLayout menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }
      id = R.id.menu_delete;
      ConstraintLayout menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }
      // The root is cast last, after every child is found, and it too must be a ConstraintLayout.
      return new FourPanelBinding((ConstraintLayout) rootView, rateLayout, menuShare, menuDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
