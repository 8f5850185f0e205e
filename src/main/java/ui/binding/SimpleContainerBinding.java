/*
 * Inflates the simple_container layout, whose root is a LinearLayout with no looked-up children,
 * and wraps it. The constructor also accepts a layout built elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class SimpleContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SimpleContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is never attached to parent; parent only feeds layout params.
    View root = inflater.inflate(R.layout.simple_container, parent, false);
    // Throws NullPointerException with the message rootView if inflation gave null.
    Objects.requireNonNull(root, "rootView");
    // The cast requires the layout root to be a LinearLayout.
    return new SimpleContainerBinding((LinearLayout) root);
  }
}
