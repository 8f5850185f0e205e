/*
 * Pairs a ConstraintLayout root with a RecyclerView and a SwipeRefreshLayout. The constructor
 * stores all three once, and callers reach the list and the refresh control through public fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * list precedes refreshLayout. Each argument has its own type, so a misordered call fails to
     * compile.
     */
    public FragmentRecyclerRefreshBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
