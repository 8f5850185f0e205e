/*
 * Holds a ConstraintLayout root with a MaterialCardView, a ViewStub, a RecyclerView and a
 * SwipeRefreshLayout, all supplied through the constructor. Nothing here inflates or looks up
 * views, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * A ViewStub leaves the tree once inflated, so this reference keeps pointing at the stub, not at
   * the view it inflates.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding3(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ViewStub emptyStub, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.card = card;
    this.emptyStub = emptyStub;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
