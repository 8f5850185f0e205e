/*
 * Inflates a list layout with a RecyclerView and a SwipeRefreshLayout under a ConstraintLayout
 * root, resolving both children inside inflate itself with nested checks. There is no bind method
 * and no overload that takes a parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and without container layout parameters;
    // the caller must add it somewhere.
    View root = inflater.inflate(R.layout.refresh_list, null, false);
    int viewId;
    viewId = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, viewId);
    // recycler_view is checked before refresh_layout, so if both are missing the message names
    // recycler_view.
    if (recyclerView != null) {
      viewId = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, viewId);
      if (refreshLayout != null) {
        return new RefreshListBinding4((ConstraintLayout) root, recyclerView, refreshLayout);
      }
    }

    // When a nested check falls through, viewId still holds the ID whose lookup returned null.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
