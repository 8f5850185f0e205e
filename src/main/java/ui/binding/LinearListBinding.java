/*
 * Holds a ConstraintLayout root, a LinearLayout container and a RecyclerView, all passed in by the
 * caller because nothing here inflates or searches a layout. The constructor stores them as given,
 * and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  public LinearListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
