/*
 * Inflates the horizontal_list layout and binds a divider view and an HRecyclerView under a
 * LinearLayout root. It throws a NullPointerException that names the first missing child's ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.HRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final HRecyclerView list;

  public HorizontalListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull HRecyclerView list) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * There is no bind method or attach flag here. The parent only supplies layout params, and the
   * root is never added to it.
   */
  @NonNull
  public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.horizontal_list, parent, false);
    int id;
    // divider_line is checked before h_list, and a break leaves id at whichever was missing first.
    missingId: {
      id = R.id.divider_line;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.h_list;
      HRecyclerView list = (HRecyclerView) ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new HorizontalListBinding((LinearLayout) root, divider, list);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
