/*
 * Wraps a single LinearLayout with no child fields; the constructor only stores it, and getRoot
 * returns that same LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemNoticeLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemNoticeLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
