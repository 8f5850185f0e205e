/*
 * Serves three LiveData sources with one observer class, picking a handler by type. Type 0 treats
 * the value as the followed-media list for a FollowedMediaActivity, type 1 as a favourite status
 * for a NewsDetailActivity, and any other type as search results for a SearchFragment. Each
 * handler casts the target without a check, so the target's class must match its type. The
 * handlers update the screen directly: adapters, empty or tip views and refresh spinners, plus an
 * event post and a toast for favourites.
 */
package ui.observers;

import app.search.SearchFragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.core.eventbus.LanteTixEvent;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.news.adapter.FollowedMediaAdapter;
import app.news.util.ViewExtKt;
import app.news.view.TipView;

import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;


import ui.binding.BottomBarListBinding;
import ui.binding.RecyclerRefreshFrameBinding;

/********************************
 * 观察者，观察 livedata 数据变化：回调 onChanged
 *     respond to livedata callbacks
 ********************************/
public final class LiveDataObserver implements Observer {

    /**
     * Picks the handler in onChanged; every value other than 0 and 1 goes to the search handler.
     */
    public final int type;
    public final Object target;

    public LiveDataObserver(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(final Object t) {
        // The value is cast to the type its handler expects, so a mismatched value throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                this.target_follow((List) t);
                break;
            case 1:
                this.target_article((Integer) t);
                break;
            default:
                this.target_search((NewsLiveData) t);
                break;
        }
    }

    /**
     * 搜索结果
     */
    private void target_search(final NewsLiveData resource) {
        SearchFragment fragment = (SearchFragment) this.target;
        // Cleared for every result, including a null one.
        fragment.hasPendingRefresh = false;
        if (resource != null) {
            resource.getLoadKey();
            boolean noNetWork = resource.getNoNetWork();
            // The empty view is shown only when the result reports no network; otherwise it is
            // hidden, even if the list is empty.
            if (noNetWork) {
                fragment.showEmptyView(true);
            } else {
                fragment.showEmptyView(false);
            }
            if (resource.getNews().isEmpty()) {
                // 无结果：有搜索词时显示推荐，否则清空列表
                if (!TextUtils.isEmpty(fragment.query)) {
                    fragment.showRecommend(true);
                } else {
                    ListAdapter adapter = fragment.mAdapter;
                    adapter.submitList(new ArrayList());
                }
            } else {
                // A non-empty result hides recommendations and is submitted as it is.
                fragment.showRecommend(false);
                ListAdapter adapter2 = fragment.mAdapter;
                adapter2.submitList(resource.getNews());
                // isAttached works as a one-shot flag: the layout animation plays on the first
                // non-empty result after it is set. The flag is then cleared, even if the binding
                // is gone.
                if (fragment.isAttached) {
                    RecyclerRefreshFrameBinding _binding = fragment.binding;
                    if (_binding != null) {
                        RecyclerView recyclerView = _binding.recyclerView;
                        ViewExtKt.runLayoutAnimation(recyclerView, 0);
                    }
                    fragment.isAttached = false;
                }
            }
        }
        // The spinner stops for every outcome, including a null result, as long as the binding
        // still exists.
        RecyclerRefreshFrameBinding binding = fragment.binding;
        if (binding != null) {
            SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 关注列表刷新
     */
    private void target_follow(final List resource) {
        List list = resource;
        FollowedMediaActivity _activity;
        _activity = (FollowedMediaActivity)this.target;
        FollowedMediaActivity.Launcher launcher = FollowedMediaActivity.launcher;
        // The spinner stops before the list is checked, so it stops on both branches.
        _activity.getBinding().refreshLayout.setRefreshing(false);
        boolean flag = true;
        // Null and empty lists both take the empty branch.
        if (list == null || list.isEmpty()) {
            flag = false;
        }
        if (!flag) {
            TipView tipView = _activity.pageHelper;
            // The tip view is created and attached only on the first empty result, then reused;
            // its callback is an EmptyTipCallback for this activity.
            if (tipView == null) {
                _activity.pageHelper = new TipView(_activity);
                _activity.pageHelper.showTip(R.string.App_Common_Empty, R.drawable.ic_empty_follow,
                        new EmptyTipCallback(_activity));

                tipView = _activity.pageHelper;
                if (tipView != null) {
                    tipView.attachTo(_activity.getBinding().root);
                }

            }

            View tip = _activity.pageHelper;
            if (tip != null) {
                tip.setVisibility(View.VISIBLE);
            }

            // With nothing followed, the list and the more action are hidden; the bottom bar keeps
            // whatever visibility it had.
            tip = _activity.getBinding().refreshLayout;
            tip.setVisibility(View.GONE);
            View actionMore = _activity.getBinding().actionMore;
            actionMore.setVisibility(View.GONE);
        } else {
            View tip = _activity.pageHelper;
            if (tip != null) {
                tip.setVisibility(View.GONE);
            }

            tip = _activity.getBinding().refreshLayout;
            tip.setVisibility(View.VISIBLE);
            tip = _activity.getBinding().bottomBar;
            tip.setVisibility(View.VISIBLE);
            tip = _activity.getBinding().actionMore;
            tip.setVisibility(View.VISIBLE);
            // The adapter's items are replaced in place and the whole list is redrawn; with a null
            // adapter the views still become visible, but no items change.
            FollowedMediaAdapter adapter = _activity.getAdapter();
            if (adapter != null) {
                adapter.getItems().clear();
                adapter.getItems().addAll(list);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 收藏结果
     */
    private void target_article(final Integer favorStatus) {
        NewsDetailActivity _activity = (NewsDetailActivity) this.target;
        // A null status does nothing. Otherwise LanteTixEvent(1) is posted under its class name
        // when a bus exists.
        if(favorStatus != null) {
            Class<?> eventClass = LanteTixEvent.class;
            final LanteTixEvent eventFavor = new LanteTixEvent(1);
            // 此通知界面 eventFavor 对象
            final EventBus bus = EventBusHolder.get();
            if(bus != null) {
                bus.post(eventClass.getName(), eventFavor);
            }

            // The back state is true only when the status is 1; any other non-null status sets it
            // to false.
            boolean boolean1 = true;
            if (favorStatus != 1) {
                boolean1 = false;
            }
            _activity.setBackState(boolean1);
            // The success toast appears for every non-null status, including statuses other than
            // 1.
            String toastDesc = _activity.getString(R.string.App_Favor_Success);
            ViewExtKt.showToast(toastDesc);
        }
    }

}
