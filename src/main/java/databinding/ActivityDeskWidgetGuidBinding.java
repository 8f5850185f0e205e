/*
 * View binding that holds the layout's root ConstraintLayout and one text view, tvFirstStep. The
 * constructor stores both as final fields, and getRoot returns the root for setContentView or a
 * parent.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeskWidgetGuidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFirstStep;

  public ActivityDeskWidgetGuidBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvFirstStep) {
    this.rootView = rootView;
    this.tvFirstStep = tvFirstStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
