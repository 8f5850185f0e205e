/*
 * Inflates the refresh_list2 layout or binds an existing one, checking that three children exist:
 * a LinearLayout, a RecyclerView and a SwipeRefreshLayout. inflate funnels into bind, which throws
 * naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a actionRevoke, a RecyclerView and its SwipeRefreshLayout under a ConstraintLayout root. getRoot
 * returns that root, so callers attach it rather than the refresh layout.
 */
public final class RefreshListBinding2 implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull LinearLayout actionRevoke;public final @NonNull RecyclerView listView;public final @NonNull SwipeRefreshLayout refreshLayout;public RefreshListBinding2(@NonNull final ConstraintLayout root,@NonNull final LinearLayout actionRevoke,@NonNull final RecyclerView listView,@NonNull final SwipeRefreshLayout refreshLayout){this
.root=root;this.actionRevoke=actionRevoke;this.listView=listView;this.refreshLayout=refreshLayout;}@Override@NonNull public View getRoot(){return root;}

  /**
   * No parent is passed, so the inflated root gets no layout params from one and is not attached.
   */
  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent only triggers the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.refresh_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception below can name it; lookups run action_revoke,
    // list_view, then refresh_layout, and the first null stops them.
    int id;
    missingId: {
      id = R.id.action_revoke;
      LinearLayout actionRevoke = ViewBindings.findChildViewById(rootView, id);
      if (actionRevoke == null) {
        break missingId;
      }
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new RefreshListBinding2((ConstraintLayout) rootView, actionRevoke, listView, refreshLayout);
    }
    // Example: with list_view missing, id was last set to list_view, so its resource name goes
    // into the message and refresh_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
