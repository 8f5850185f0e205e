/*
 * One LiveData observer class serves three screens, chosen by the type passed to the constructor.
 * Type 0 writes an Integer into a MeFragment footer, type 1 shows or dismisses a MyCommentFragment
 * dialog from a Boolean, and every other type renders a list of News on a HotNewsActivity. The
 * owner is cast to the screen its type expects, so pairing a type with the wrong owner fails with
 * a ClassCastException on the first change. The activity branch switches between the news list and
 * a lazily created empty view, and it ends the pull-to-refresh spinner on both paths.
 */
package ui.home;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import app.main.BaseDialogFragment;
import ui.binding.FragmentListBinding;
import ui.binding.MenuScreenBinding;
import app.clicks.HotNewsClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.TopNewsModel;
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;
import app.news.MyCommentFragment;
import app.news.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public final class HotNewsObserver implements Observer {
    /**
     * Selects the branch in onChanged. 0 and 1 are fixed; any other value means the
     * HotNewsActivity branch.
     */
    public final int type;
    /**
     * Screen the observed value is applied to; its runtime class must match what type expects.
     */
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        boolean isEmpty = true;
        switch (this.type) {
            case 0:
                MeFragment meFragment = (MeFragment) this.owner;
                Integer num = (Integer) obj;
                int meFlags = MeFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(meFragment, "this$0");
                MenuScreenBinding menuScreenBinding = meFragment.binding;
                if (menuScreenBinding != null) {
                    // A null count shows "0", so the footer never shows the text "null".
                    menuScreenBinding.footerText.setText(num != null ? String.valueOf(num) : "0");
                }
                return;
            case 1:
                MyCommentFragment myCommentFragment = (MyCommentFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int commentFlags = MyCommentFragment.FLAG_DEFAULT;
                Intrinsics.checkNotNullParameter(myCommentFragment, "this$0");
                // A null Boolean fails here, before the dialog state is touched.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // True shows the dialog only if it is not already showing. False calls dismissDialog() only
                // while it is showing, so repeated values change nothing.
                if (bool.booleanValue()) {
                    if (!myCommentFragment.getRepo().isDialogShowing()) {
                        BaseDialogFragment repo = myCommentFragment.getRepo();
                        FragmentManager parentFragmentManager = myCommentFragment.getParentFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                        repo.showDialog(parentFragmentManager);
                        return;
                    }
                    return;
                } else if (myCommentFragment.getRepo().isDialogShowing()) {
                    myCommentFragment.getRepo().dismissDialog();
                    return;
                } else {
                    return;
                }
            default:
                HotNewsActivity hotNewsActivity = (HotNewsActivity) this.owner;
                List list2 = (List) obj;
                HotNewsActivity.LAUNCHER launcher = HotNewsActivity.LAUNCHER;
                Intrinsics.checkNotNullParameter(hotNewsActivity, "this$0");
                // isEmpty stays true for a null list as well as for an empty one, so both reach
                // the empty-view branch.
                if (list2 != null && !list2.isEmpty()) {
                    isEmpty = false;
                }
                if ((isEmpty ? false : true) && (true ^ list2.isEmpty())) {
                    View view = hotNewsActivity.getBinding().list;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.rvHotNews");
                    view.setVisibility(View.VISIBLE);
                    View view2 = hotNewsActivity.adapterHelper;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    // Each News is wrapped in a TopNewsModel.TopNews in list order. For example,
                    // three News items give a three-element list, which is passed to the adapter's
                    // submitList.
                    ArrayList arrayList = new ArrayList(list2.size());
                    for (News news : (List<News>) list2) {
                        arrayList.add(new TopNewsModel.TopNews(news));
                    }
                    ListAdapter adapter = hotNewsActivity.adapter;
                    if (adapter != null) {
                        adapter.submitList(arrayList);
                    }
                } else {
                    // The empty view is created and attached to the binding root only once; later
                    // empty results reuse the stored instance.
                    if (hotNewsActivity.adapterHelper == null) {
                        hotNewsActivity.adapterHelper = new EmptyView(hotNewsActivity);
                        EmptyView emptyView = hotNewsActivity.adapterHelper;
                        if (emptyView != null) {
                            emptyView.attachTo(hotNewsActivity.getBinding().root);
                        }
                    }
                    EmptyView emptyView2 = hotNewsActivity.adapterHelper;
                    if (emptyView2 != null) {
                        // A new HotNewsClickListener built with this activity and 2 is passed to
                        // the empty view on every empty result.
                        emptyView2.setActionListener(new HotNewsClickListener(hotNewsActivity, 2));
                    }
                    View view3 = hotNewsActivity.getBinding().list;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.rvHotNews");
                    view3.setVisibility(View.GONE);
                    View view4 = hotNewsActivity.adapterHelper;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                }
                // Runs on both the list path and the empty path, so the refresh spinner stops
                // whatever the result.
                hotNewsActivity.getBinding().refresh.setRefreshing(false);
                return;
        }
    }

    /**
     * Arguments are owner first, then type, the reverse of the field order.
     */
    public HotNewsObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
