/*
 * Wraps a layout made of a single TextView, which is both the only field and the root that getRoot
 * returns.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
