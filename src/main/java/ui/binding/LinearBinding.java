package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import t1.a_2;

/**
 * Binds only the root LinearLayout; no child views are held.
 */
public final class LinearBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  public LinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
