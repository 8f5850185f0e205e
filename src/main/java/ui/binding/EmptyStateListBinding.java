/*
 * Holds a root ConstraintLayout with two inner ConstraintLayouts, a plain overlay View, a
 * RecyclerView and a SwipeRefreshLayout. The caller supplies every view to the constructor; there
 * is no inflate or bind method.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * overlayView is the second argument but declared fourth; the three ConstraintLayouts share a
   * type, so swapping them compiles.
   */
  public EmptyStateListBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
