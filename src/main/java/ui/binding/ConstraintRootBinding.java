/*
 * Inflates or binds a layout whose only tracked view is its ConstraintLayout root; no child
 * lookups take place.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public ConstraintRootBinding(@NonNull final ConstraintLayout root){this
.root=root;}@Override@NonNull public View getRoot(){return root;}

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root joins parent only through the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.constraint_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null view
    // before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}
