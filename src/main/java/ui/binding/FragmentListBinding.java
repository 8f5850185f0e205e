/*
 * Holds a list and its refresh container under a ConstraintLayout root; with only a constructor,
 * the caller must find all three views itself, and getRoot hands back the root passed in.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public FragmentListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh) {
    this.root = root;
    this.list = list;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
