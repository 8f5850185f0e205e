/*
 * Inflates the expandable_list layout and binds a content container, empty and error ViewStubs, a
 * plain RecyclerView, an ExpandableRecyclerView and a SwipeRefreshLayout. The inflate overloads
 * delegate to bind, which checks the six children in a fixed order. It throws a
 * NullPointerException naming the first missing ID, or otherwise wraps the children with the
 * ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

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
   * The plain list comes before expandableList among the parameters, the reverse of the field
   * order; bind passes them in this parameter order.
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

  @NonNull
  public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately below and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.expandable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block, leaving id at the ID that failed.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.empty_stub;
      // A ViewStub removes itself from the tree once inflated, so bind expects a tree whose stubs
      // have not yet been inflated. Otherwise this lookup fails and binding throws.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }
      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.expandable_list;
      ExpandableRecyclerView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
      return new ExpandableListBinding((ConstraintLayout) rootView, content, emptyStub, errorStub, list, expandableList, refreshLayout);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
