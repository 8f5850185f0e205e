/*
 * Routes LiveData changes to one of three fragments according to the constructor's type. Type 0
 * handles a logout result on a MeFragment, type 1 renders a page of headline news on a
 * HeadlinesFragment, and any other type applies a page of user comments to a MyCommentFragment.
 * The headline branch decides which of the list, an empty view or a loading/error view is visible.
 * It bases this on whether the network was reachable, whether the adapter already holds items and
 * whether news arrived, and it ends the refresh after every value. The comment branch tracks the
 * page number, replaces or appends adapter contents, and swaps between the list and a tip view.
 */
package ui.home;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;

import app.newsfeed2.UserContentAdapter;
import app.main.BaseBindingFragment;
import ui.binding.RefreshListBinding4;
import ui.binding.ScreenBinding;
import app.clicks.HotNewsClickListener;
import app.news.MyCommentFragment;
import kotlin.Pair;
import app.news.home.HeadlinesFragment;
import app.news.home.OpenLocationAction;
import app.news.view.EmptyView;
import app.news.view.ErrorView;
import app.news.view.TipView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NewsObserver2 implements Observer {
    /**
     * Selects the branch in onChanged; the owner must be the fragment class that branch casts to.
     */
    public final int type;
    /**
     * Fragment the value is applied to; it is cast to MeFragment, HeadlinesFragment or
     * MyCommentFragment according to type.
     */
    public final BaseBindingFragment owner;

    /**
     * obj is cast per branch: Boolean for type 0, NewsLiveData for type 1, a (page, items) Pair for any
     * other type.
     */
    @Override
    public final void onChanged(Object obj) {
        SwipeRefreshLayout swipeRefreshLayout;
        switch (this.type) {
            case 0:
                MeFragment meFragment = (MeFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int meFlags = MeFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(meFragment, "this$0");
                // A null Boolean fails here. True leads to the success steps; false hands control
                // to onLogoutFailed.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    // On success the user info is refreshed before the logout dialog is dismissed.
                    // dismissAllowingStateLoss lets the dismissal go ahead even if the fragment's
                    // state has already been saved.
                    meFragment.refreshUserInfo();
                    DialogFragment logoutDialog = meFragment.logoutDialog;
                    if (logoutDialog != null) {
                        logoutDialog.dismissAllowingStateLoss();
                    }
                } else {
                    meFragment.onLogoutFailed();
                }
                return;
            case 1:
                HeadlinesFragment headlinesFragment = (HeadlinesFragment) this.owner;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                Intrinsics.checkNotNullParameter(headlinesFragment, "this$0");
                if (newsLiveData != null) {
                    // The load key is stored as the page index for every non-null value before
                    // anything is shown, even when the result is empty or offline.
                    headlinesFragment.pageIndex = newsLiveData.getLoadKey();
                    // Offline path. What is shown depends first on whether the adapter already has
                    // items.
                    if (newsLiveData.getNoNetWork()) {
                        ListAdapter offlineAdapter = headlinesFragment.adapter;
                        // The adapter must be set before any NewsLiveData arrives. Otherwise an
                        // uninitialized-property exception is thrown here and at each later
                        // adapter access.
                        if (offlineAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        List<NewsModel> list = offlineAdapter.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(list, "adapter.currentList");
                        // Nothing is shown yet. If no news came back either, the empty view takes
                        // the list's place; otherwise the received news is shown.
                        if (list.isEmpty()) {
                            if (newsLiveData.getNews().isEmpty()) {
                                // The EmptyView is built once, attached to the binding root (or to
                                // null when the binding is gone), and kept in emptyView for later
                                // results.
                                if (headlinesFragment.emptyView == null) {
                                    Context emptyContext = headlinesFragment.requireContext();
                                    Intrinsics.checkNotNullExpressionValue(emptyContext, "requireContext()");
                                    EmptyView emptyView = new EmptyView(emptyContext);
                                    headlinesFragment.emptyView = emptyView;
                                    ScreenBinding rootBinding = headlinesFragment.binding;
                                    emptyView.attachTo(rootBinding != null ? rootBinding.rootView : null);
                                }
                                EmptyView emptyView2 = headlinesFragment.emptyView;
                                if (emptyView2 != null) {
                                    emptyView2.setActionListener(new HotNewsClickListener(headlinesFragment, 1));
                                }
                                ScreenBinding listBinding = headlinesFragment.binding;
                                View listView = listBinding != null ? listBinding.list : null;
                                if (listView != null) {
                                    listView.setVisibility(View.GONE);
                                }
                                View loadingView = headlinesFragment.loadingView;
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                                View emptyView3 = headlinesFragment.emptyView;
                                if (emptyView3 != null) {
                                    emptyView3.setVisibility(View.VISIBLE);
                                }
                            } else {
                                headlinesFragment.showNews(newsLiveData.getNews());
                            }
                            // Called for both outcomes of an empty adapter, but not when the
                            // adapter already held items.
                            headlinesFragment.sendRefreshEnd();
                        } else {
                            // Items are already shown, so the list stays visible and the empty and
                            // loading views are hidden; an offline refresh keeps the old content
                            // on screen.
                            View emptyView4 = headlinesFragment.emptyView;
                            if (emptyView4 != null) {
                                emptyView4.setVisibility(View.GONE);
                            }
                            ScreenBinding listBinding2 = headlinesFragment.binding;
                            View listView2 = listBinding2 != null ? listBinding2.list : null;
                            if (listView2 != null) {
                                listView2.setVisibility(View.VISIBLE);
                            }
                            View loadingView2 = headlinesFragment.loadingView;
                            if (loadingView2 != null) {
                                loadingView2.setVisibility(View.GONE);
                            }
                            // When no news came back, only the last row is rebound, with an
                            // empty-string payload. For example, with 6 items position 5 is
                            // notified; lists of 0 or 1 item are left alone.
                            if (newsLiveData.getNews().isEmpty()) {
                                ListAdapter sizeAdapter = headlinesFragment.adapter;
                                if (sizeAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                int size = sizeAdapter.getCurrentList().size();
                                if (size > 1) {
                                    RecyclerView.Adapter notifyAdapter = headlinesFragment.adapter;
                                    if (notifyAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    notifyAdapter.notifyItemChanged(size - 1, "");
                                }
                            }
                        }
                    } else {
                        // Online path, with the same split on whether the adapter already has
                        // items.
                        ListAdapter onlineAdapter = headlinesFragment.adapter;
                        if (onlineAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        List<NewsModel> list2 = onlineAdapter.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(list2, "adapter.currentList");
                        if (list2.isEmpty()) {
                            // Online with nothing to show. The empty view is hidden, the loading
                            // view is used instead, and the list is hidden.
                            if (newsLiveData.getNews().isEmpty()) {
                                View emptyView5 = headlinesFragment.emptyView;
                                if (emptyView5 != null) {
                                    emptyView5.setVisibility(View.GONE);
                                }
                                View loadingView3 = headlinesFragment.loadingView;
                                if (loadingView3 != null) {
                                    loadingView3.setVisibility(View.VISIBLE);
                                } else {
                                    Context errorContext = headlinesFragment.requireContext();
                                    Intrinsics.checkNotNullExpressionValue(errorContext, "requireContext()");
                                    ErrorView errorView = new ErrorView(errorContext);
                                    headlinesFragment.loadingView = errorView;
                                    ScreenBinding rootBinding2 = headlinesFragment.binding;
                                    errorView.attachTo(rootBinding2 != null ? rootBinding2.rootView : null);
                                    ErrorView errorView2 = headlinesFragment.loadingView;
                                    if (errorView2 != null) {
                                        errorView2.showRetry(new OpenLocationAction(headlinesFragment));
                                    }
                                }
                                ScreenBinding listBinding3 = headlinesFragment.binding;
                                if (listBinding3 != null) {
                                    listBinding3.list.setVisibility(View.GONE);
                                }
                            } else {
                                headlinesFragment.showNews(newsLiveData.getNews());
                            }
                            headlinesFragment.sendRefreshEnd();
                        } else if (newsLiveData.getNews().isEmpty()) {
                            ListAdapter sizeAdapter2 = headlinesFragment.adapter;
                            if (sizeAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            int size2 = sizeAdapter2.getCurrentList().size();
                            if (size2 > 1) {
                                RecyclerView.Adapter notifyAdapter2 = headlinesFragment.adapter;
                                if (notifyAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                notifyAdapter2.notifyItemChanged(size2 - 1, "");
                            }
                        } else {
                            // Online with news while items may be shown. The list becomes visible
                            // and the helper views are hidden before the new list is built.
                            View emptyView6 = headlinesFragment.emptyView;
                            if (emptyView6 != null) {
                                emptyView6.setVisibility(View.GONE);
                            }
                            ScreenBinding listBinding4 = headlinesFragment.binding;
                            View listView3 = listBinding4 != null ? listBinding4.list : null;
                            if (listView3 != null) {
                                listView3.setVisibility(View.VISIBLE);
                            }
                            View loadingView4 = headlinesFragment.loadingView;
                            if (loadingView4 != null) {
                                loadingView4.setVisibility(View.GONE);
                            }
                            List<NewsModel> newList = new ArrayList<>();
                            // newList is new and empty, so the position passed is 0. Whatever
                            // insertAdItems puts into newList is what gets submitted below.
                            headlinesFragment.insertAdItems(newList, newsLiveData.getNews(), newList.size());
                            // Clear the old "last" marker and remember where it was
                            Iterator<NewsModel> it = newList.iterator();
                            // Stays -1 if no CommonNewsItem carries the last flag. Otherwise it
                            // ends at the index of the final flagged item, since each match
                            // overwrites it.
                            int lastIndex = -1;
                            int index = 0;
                            while (it.hasNext()) {
                                int nextIndex = index + 1;
                                // Guards against the index wrapping past Integer.MAX_VALUE and
                                // turning negative.
                                if (index < 0) {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                NewsModel next = it.next();
                                if (next instanceof NewsModel.CommonNewsItem) {
                                    NewsModel.CommonNewsItem commonNewsItem = (NewsModel.CommonNewsItem) next;
                                    if (commonNewsItem.getNews().isLast()) {
                                        commonNewsItem.getNews().setLast(false);
                                        lastIndex = index;
                                    }
                                }
                                index = nextIndex;
                            }
                            // Mark the second-to-last item as the last news item
                            int lastPosition = newList.size() - 1;
                            if (lastPosition > 0) {
                                int targetPosition = lastPosition - 1;
                                NewsModel newsModel = newList.get(targetPosition);
                                if (newsModel instanceof NewsModel.CommonNewsItem) {
                                    ((NewsModel.CommonNewsItem) newsModel).getNews().setLast(true);
                                }
                            }
                            ListAdapter submitAdapter = headlinesFragment.adapter;
                            if (submitAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // The item count checked below is read back from getCurrentList()
                            // after this submission.
                            submitAdapter.submitList(newList);
                            ListAdapter countAdapter = headlinesFragment.adapter;
                            if (countAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            int itemCount = countAdapter.getCurrentList().size();
                            // getNoNetWork() is already false on this path. The row at lastIndex
                            // gets a "partUpdate" payload when more than one item is current and
                            // the old last flag was found past index 0; a lastIndex of 0 or -1 is
                            // skipped.
                            if (!newsLiveData.getNoNetWork() && itemCount > 1 && lastIndex > 0) {
                                RecyclerView.Adapter updateAdapter = headlinesFragment.adapter;
                                if (updateAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                updateAdapter.notifyItemChanged(lastIndex, "partUpdate");
                            }
                        }
                    }
                }
                // These steps run for every headline value, null included. The refresh spinner
                // stops and isVisibleToUser is reset to false after each change.
                ScreenBinding refreshBinding = headlinesFragment.binding;
                if (refreshBinding != null) {
                    refreshBinding.refreshLayout.setRefreshing(false);
                }
                headlinesFragment.isVisibleToUser = false;
                return;
            default:
                MyCommentFragment myCommentFragment = (MyCommentFragment) this.owner;
                Pair commentResult = (Pair) obj;
                int commentFlags = MyCommentFragment.FLAG_DEFAULT;
                Intrinsics.checkNotNullParameter(myCommentFragment, "this$0");
                RefreshListBinding4 refreshListBinding4 = myCommentFragment.binding;
                // The comment list's refresh spinner stops first, whatever page arrives, provided
                // the binding and its layout exist.
                if (!(refreshListBinding4 == null || (swipeRefreshLayout = refreshListBinding4.refreshLayout) == null)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // The Pair's first value is the page number. Zero or a negative value leaves page,
                // canRefresh and the adapter untouched, but the visibility below is still updated.
                if (((Number) commentResult.getFirst()).intValue() > 0) {
                    // canRefresh becomes true only when the page differs from the stored one. For
                    // example, stored 2 and received 3 gives true, while a repeated 3 gives false.
                    myCommentFragment.canRefresh = myCommentFragment.page != ((Number) commentResult.getFirst()).intValue();
                    myCommentFragment.page = ((Number) commentResult.getFirst()).intValue();
                    // Page 1 replaces the adapter's userContents with the received list; any later
                    // page appends to them. Both then redraw the whole list with
                    // notifyDataSetChanged.
                    if (((Number) commentResult.getFirst()).intValue() == 1) {
                        UserContentAdapter adapter = myCommentFragment.getAdapter();
                        List list3 = (List) commentResult.getSecond();
                        Objects.requireNonNull(adapter);
                        Intrinsics.checkNotNullParameter(list3, "list");
                        adapter.userContents.clear();
                        adapter.userContents.addAll(list3);
                        adapter.notifyDataSetChanged();
                    } else {
                        UserContentAdapter adapter2 = myCommentFragment.getAdapter();
                        List list4 = (List) commentResult.getSecond();
                        Objects.requireNonNull(adapter2);
                        Intrinsics.checkNotNullParameter(list4, "list");
                        adapter2.userContents.addAll(list4);
                        adapter2.notifyDataSetChanged();
                    }
                }
                RefreshListBinding4 contentBinding = myCommentFragment.binding;
                if (contentBinding != null) {
                    // With an empty adapter the tip view is shown in place of the list; otherwise
                    // the tip is hidden and the list is shown. Nothing changes here when the
                    // binding is null.
                    if (myCommentFragment.getAdapter().getItemCount() == 0) {
                        // The TipView is created once with the zero-comments text, stored in
                        // presenter and attached to the binding root; later empty results only
                        // make it visible.
                        if (myCommentFragment.presenter == null) {
                            Context tipContext = myCommentFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(tipContext, "requireContext()");
                            TipView tipView = new TipView(tipContext);
                            myCommentFragment.presenter = tipView;
                            tipView.setTipTxt(R.string.label_user_zero_comment);
                            TipView tipView2 = myCommentFragment.presenter;
                            if (tipView2 != null) {
                                tipView2.attachTo(contentBinding.rootView);
                            }
                        }
                        View tipView3 = myCommentFragment.presenter;
                        if (tipView3 != null) {
                            tipView3.setVisibility(View.VISIBLE);
                        }
                        View recyclerView = contentBinding.recyclerView;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    View tipView4 = myCommentFragment.presenter;
                    if (tipView4 != null) {
                        tipView4.setVisibility(View.GONE);
                    }
                    View recyclerView2 = contentBinding.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "list");
                    recyclerView2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * Arguments are owner first, then type.
     */
    public NewsObserver2(BaseBindingFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
