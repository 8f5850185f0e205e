package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a actionMore, a BottomAppBar, a RecyclerView and its SwipeRefreshLayout. The bottom bar is
 * passed second, between actionMore and listView. getRoot returns the ConstraintLayout root.
 */
public final class BottomBarListBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull LinearLayout actionMore;public final @NonNull BottomAppBar bottomBar;public final @NonNull RecyclerView listView;public final @NonNull SwipeRefreshLayout refreshLayout;public BottomBarListBinding(@NonNull final ConstraintLayout root,@NonNull final LinearLayout actionMore,@NonNull final BottomAppBar bottomBar,@NonNull final RecyclerView listView,@NonNull final SwipeRefreshLayout refreshLayout){this
.root=root;this.actionMore=actionMore;this.bottomBar=bottomBar;this.listView=listView;this.refreshLayout=refreshLayout;}@Override@NonNull public View getRoot(){return root;}}
