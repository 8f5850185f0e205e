/*
 * Turns an inflated activity_selbe_rel view into typed fields. inflate looks up three required
 * children by ID, one after another, and either builds the binding or throws naming the first one
 * absent. The constructor only stores what it is given, so a caller building one by hand must pass
 * children of root itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The offline news screen (activity_selbe_rel): the list of downloaded news under a pull-to-refresh,
 * and the delete-all button (icon).
 */
public final class ActivitySelbeRelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView icon;

  public ActivitySelbeRelBinding(@NonNull ConstraintLayout root,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView icon) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelbeRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToParent is false, so the new view is never added to parent; parent, when not null,
    // only supplies layout params for the root.
    View view = inflater.inflate(R.layout.activity_selbe_rel, parent, false);
    // Holds the ID being looked up, so the error names the first missing view.
    int viewId = R.id.refresh_layout;
    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, viewId);
    if (refreshLayout != null) {
      viewId = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
      if (recyclerView != null) {
        viewId = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {
          // The root is cast only after all three children are found, so a layout whose root is
          // not a ConstraintLayout fails here with ClassCastException.
          return new ActivitySelbeRelBinding((ConstraintLayout) view, refreshLayout, recyclerView, icon);
        }
      }
    }
    // Example: refresh_layout is found but recycler_view is not, so viewId is R.id.recycler_view
    // and the message names that ID.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
  }
}
