/*
 * Holds the views of the update popup, passed in already found; no inflate or bind is given here,
 * so the constructor is the only way to build it, and each view stays fixed for the binding's
 * life.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UpdatePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * actionNextTime is a LinearLayout, unlike the TextView actionUpdate, so one click on it covers
   * a group of views.
   */
  @NonNull
  public final LinearLayout actionNextTime;

  @NonNull
  public final TextView actionUpdate;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView versionText;

  public UpdatePopupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionNextTime, @NonNull TextView actionUpdate, @NonNull TextView contentText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.actionNextTime = actionNextTime;
    this.actionUpdate = actionUpdate;
    this.contentText = contentText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
