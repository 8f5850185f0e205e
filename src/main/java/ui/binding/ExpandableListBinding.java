package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps a plain RecyclerView and an ExpandableRecyclerView as separate fields; neither is derived
 * from the other.
 */
public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * ViewStub.inflate() removes the stub from its parent, so after that this field points at a
   * detached view.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final ExpandableRecyclerView expandableList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The parameters put list before expandableList, unlike the field order. The two stubs share a
   * type, so swapping them compiles unnoticed.
   */
  public ExpandableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ViewStub emptyStub, @NonNull ViewStub errorStub,
      @NonNull RecyclerView list, @NonNull ExpandableRecyclerView expandableList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.emptyStub = emptyStub;
    this.errorStub = errorStub;
    this.expandableList = expandableList;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
