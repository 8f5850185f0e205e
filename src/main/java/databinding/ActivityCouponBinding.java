/*
 * View binding for a layout whose root is a ConstraintLayout and which has no other bound views;
 * getRoot returns the root the constructor stored.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityCouponBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
