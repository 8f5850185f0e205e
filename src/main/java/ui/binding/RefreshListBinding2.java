package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a header, a RecyclerView and its SwipeRefreshLayout under a ConstraintLayout root. getRoot
 * returns that root, so callers attach it rather than the refresh layout.
 */
public final class RefreshListBinding2 implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull LinearLayout header;public final @NonNull RecyclerView listView;public final @NonNull SwipeRefreshLayout refreshLayout;public RefreshListBinding2(@NonNull final ConstraintLayout root,@NonNull final LinearLayout header,@NonNull final RecyclerView listView,@NonNull final SwipeRefreshLayout refreshLayout){this
.root=root;this.header=header;this.listView=listView;this.refreshLayout=refreshLayout;}@Override@NonNull public View getRoot(){return root;}}
