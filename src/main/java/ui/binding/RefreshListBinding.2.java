package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * getRoot() returns the outer ConstraintLayout, not the SwipeRefreshLayout, so refresh state is
 * reached only through refreshLayout.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView headerCard, @NonNull RecyclerView recyclerList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
