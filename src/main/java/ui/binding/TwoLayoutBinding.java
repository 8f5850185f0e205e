/*
 * Inflates a layout with a top ConstraintLayout and a footer LinearLayout under a ConstraintLayout
 * root. Both inflate overloads call bind, which resolves top_layout and then footer_layout and
 * throws, naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * topLayout has the same type as rootView but is a separate descendant, found by top_layout.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  public TwoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, so a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If top_layout is missing, the message names it even when footer_layout is also missing,
      // because the break happens first.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new TwoLayoutBinding((ConstraintLayout) rootView, topLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
