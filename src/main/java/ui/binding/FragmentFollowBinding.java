/*
 * Holds a ConstraintLayout root with a card, a ViewStub, a RecyclerView and a SwipeRefreshLayout
 * as typed final fields; the constructor only stores them.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionTop;

  /**
   * Once ViewStub.inflate runs, the stub is removed from the hierarchy while this field still
   * points at it, so the inflated view has to be taken from the return value of inflate.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentFollowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionTop, @NonNull ViewStub emptyStub, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.emptyStub = emptyStub;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
