/*
 * Binds the item_banner layout: inflate creates the view and bind looks up its children, where
 * divider and label are required and the close view is optional. A missing required child raises a
 * NullPointerException that names its resource id.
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

import com.telrenia.android.localnews.widget.TypeFaceFontView;

/**
 * Holds a banner row's root, divider, label and close button. It is built only through the constructor, and
 * getRoot returns the layout given there.
 */
public final class ItemBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TypeFaceFontView label;

  /**
   * Null when the bound layout has no close_view child; callers must check it before use.
   */
  @Nullable
  public final View closeView;

  public ItemBannerBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull TypeFaceFontView label, @Nullable View closeView) {
    this.root = root;
    this.divider = divider;
    this.label = label;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the row comes back detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the banner's own root for bind; attaching with attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups run in the order divider, then label; the first one missing leaves its id
    // in id for the message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.label;
      TypeFaceFontView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Looked up without updating id and without a null check, so a missing close_view never
      // triggers the error; an error from this method can only name divider or label.
      View closeView = ViewBindings.findChildViewById(rootView, R.id.close_view);
      // The cast requires the banner's top view to be a ConstraintLayout.
      return new ItemBannerBinding((ConstraintLayout) rootView, divider, label, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
