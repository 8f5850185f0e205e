/*
 * Inflates or binds the two_linear layout: a LinearLayout root with one required LinearLayout
 * child named container.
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

import androidx.viewbinding.ViewBinding;

public final class TwoLinearBinding implements ViewBinding {public final @NonNull LinearLayout root;public final @NonNull LinearLayout container;public TwoLinearBinding(@NonNull final LinearLayout root,@NonNull final LinearLayout container){this
.root=root;this.container=container;}@Override@NonNull public View getRoot(){return root;}

  @NonNull
  public static TwoLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent triggers addView, so a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.two_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLinearBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below rootView, so the root cannot stand in for container
    // even though both are LinearLayouts.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type throws ClassCastException here.
      return new TwoLinearBinding((LinearLayout) rootView, container);
    }
    // Reached only when container is absent, the single id that can be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
