/*
 * Holds a LinearLayout root with a ConstraintLayout container, an icon and title and subtitle
 * texts. All of them are handed to the constructor with no inflation or lookup, and getRoot
 * returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters run container, subtitle, title, icon, unlike the field order, so callers must match
   * this order.
   */
  public RowBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
