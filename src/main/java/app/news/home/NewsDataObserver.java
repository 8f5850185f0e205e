/*
 * Turns LiveData results into screen state for three screens: the local news feed, a paged list of
 * the user's comments, and a third news list that mixes ads in. Each branch decides which of the
 * list, the empty view and the error or tip view is visible. The extra views are created the first
 * time they are needed and attached to the screen's root. Branch 0 also ends LocalFragment's busy
 * period by clearing hasNetwork, the flag FeedRetryHandler checks before starting the next queued
 * load, so every result, null included, frees that queue.
 */
package app.news.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.news.MyContentCommentFragment;
import app.newsfeed2.UserContentAdapter2;
import app.news.view.EmptyView;
import app.news.view.ErrorView;
import app.news.view.TipView;
import ui.base.ActionClickListener;
import ui.binding.ActivitySelbeRelBinding;
import ui.binding.RefreshCardBinding;
import ui.binding.RefreshListBinding4;

/**
 * Observer shared by three screens. type picks the branch: 0 is LocalFragment, 1 is
 * MyContentCommentFragment, anything else is SelbeRelActivity. Both target and the observed
 * value are cast to that branch's types.
 */
public final class NewsDataObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    public NewsDataObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                LocalFragment localFragment = (LocalFragment) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localFragment, "this$0");
                RefreshCardBinding refreshCardBinding;
                // A null value skips all display work but still falls through to stop the spinner
                // and clear hasNetwork below.
                if (newsLiveData != null) {
                    // Branches on getNoNetWork and then on hasNetwork. With getNoNetWork true and
                    // a load running, news or the empty view is shown. With it false and a load
                    // running, news or the retry view is shown. With it false and no load running,
                    // the list is rebuilt with header items, ads and the expand item. With
                    // getNoNetWork true and no load running, nothing changes here.
                    if (newsLiveData.getNoNetWork()) {
                        if (localFragment.hasNetwork) {
                            if (!newsLiveData.getNews().isEmpty()) {
                                localFragment.showNewsList(newsLiveData.getNews());
                            } else {
                                // The empty view is built only once and attached to the binding's
                                // rootView; with no binding, attachTo is passed null.
                                if (localFragment.emptyView == null) {
                                    Context requireContext = localFragment.requireContext();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                    localFragment.emptyView = new EmptyView(requireContext);
                                    refreshCardBinding = localFragment.binding;
                                    ViewGroup root = refreshCardBinding != null ? refreshCardBinding.rootView : null;
                                    EmptyView emptyView = localFragment.emptyView;
                                    if (emptyView != null) {
                                        emptyView.attachTo(root);
                                    }
                                }
                                EmptyView actionEmptyView = localFragment.emptyView;
                                if (actionEmptyView != null) {
                                    // The action listener is replaced on every empty result, not
                                    // only when the view is created.
                                    actionEmptyView.setActionListener(new ActionClickListener(localFragment, 1));
                                }
                                // With no news, the list and the error view are hidden and the
                                // empty view is made visible.
                                refreshCardBinding = localFragment.binding;
                                ViewGroup list = refreshCardBinding != null ? refreshCardBinding.list : null;
                                if (list != null) {
                                    list.setVisibility(View.GONE);
                                }
                                View loadingView = localFragment.loadingView;
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                                View emptyView = localFragment.emptyView;
                                if (emptyView != null) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // sendRefreshEnd runs whether news or the empty view was shown.
                            localFragment.sendRefreshEnd();
                        }
                    } else if (localFragment.hasNetwork) {
                        if (!newsLiveData.getNews().isEmpty()) {
                            localFragment.showNewsList(newsLiveData.getNews());
                        } else {
                            // When a load ran but returned no news, the error view is shown
                            // instead of the empty one and the list is hidden.
                            View emptyView = localFragment.emptyView;
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }
                            View loadingView = localFragment.loadingView;
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            } else {
                                ViewGroup root;
                                Context requireContext = localFragment.requireContext();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                // loadingView holds an ErrorView. Its retry listener, an
                                // OpenLocationSettings for this fragment, is attached only when
                                // the view is first created, so later empty results reuse it.
                                localFragment.loadingView = new ErrorView(requireContext);
                                refreshCardBinding = localFragment.binding;
                                if (refreshCardBinding != null) {
                                    root = refreshCardBinding.rootView;
                                } else {
                                    root = null;
                                }
                                ErrorView errorView = localFragment.loadingView;
                                if (errorView != null) {
                                    errorView.attachTo(root);
                                }
                                errorView = localFragment.loadingView;
                                if (errorView != null) {
                                    errorView.showRetry(new OpenLocationSettings(localFragment));
                                }
                            }
                            refreshCardBinding = localFragment.binding;
                            if (refreshCardBinding != null) {
                                View list = refreshCardBinding.list;
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "viewBinding.list");
                                list.setVisibility(View.GONE);
                            }
                        }
                        localFragment.sendRefreshEnd();
                    } else {
                        // When no load was running, the empty and error views are hidden and the
                        // list is shown with a freshly built item list.
                        View emptyView = localFragment.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                        RefreshCardBinding listBinding = localFragment.binding;
                        ViewGroup list = listBinding != null ? listBinding.list : null;
                        if (list != null) {
                            list.setVisibility(View.VISIBLE);
                        }
                        View loadingView = localFragment.loadingView;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        // items starts as a new empty mutable list and header items go first.
                        // insertAds then receives the news and the current size, which is the
                        // index right after the headers, and localExpandItem is appended last.
                        // Example: two header items mean insertAds is called with 2.
                        List items = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) new ArrayList<>());
                        localFragment.addHeaderItems(items);
                        localFragment.insertAds(items, newsLiveData.getNews(), ((ArrayList) items).size());
                        ((ArrayList) items).add(localFragment.localExpandItem);
                        androidx.recyclerview.widget.ListAdapter listAdapter = localFragment.adapter;
                        if (listAdapter != null) {
                            listAdapter.submitList(items);
                        }
                    }
                }
                // Every branch-0 path reaches this point, so the spinner always stops.
                refreshCardBinding = localFragment.binding;
                if (refreshCardBinding != null) {
                    refreshCardBinding.refreshLayout.setRefreshing(false);
                }
                localFragment.hasNetwork = false;
                return;
            }
            case 1: {
                MyContentCommentFragment myContentCommentFragment = (MyContentCommentFragment) this.target;
                // The value is a Pair holding a page number and that page's comment list.
                kotlin.Pair commentResult = (kotlin.Pair) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myContentCommentFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = null;
                RefreshListBinding4 refreshBinding = myContentCommentFragment.binding;
                if (refreshBinding != null) {
                    swipeRefreshLayout = refreshBinding.refreshLayout;
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A page number of 0 or less leaves the adapter and page untouched; only the
                // visibility below is updated.
                if (((Number) commentResult.getFirst()).intValue() > 0) {
                    boolean pageChanged;
                    // autoRefresh is true when the page differs from the one last shown. Example:
                    // page was 2 and the result is page 3, so autoRefresh becomes true and page
                    // becomes 3; a repeated page 3 sets it false.
                    if (myContentCommentFragment.page != ((Number) commentResult.getFirst()).intValue()) {
                        pageChanged = true;
                    } else {
                        pageChanged = false;
                    }
                    myContentCommentFragment.autoRefresh = pageChanged;
                    myContentCommentFragment.page = ((Number) commentResult.getFirst()).intValue();
                    // Page 1 replaces the adapter's contents and any other page appends to them;
                    // both paths redraw the whole list with notifyDataSetChanged.
                    if (((Number) commentResult.getFirst()).intValue() == 1) {
                        UserContentAdapter2 adapter = myContentCommentFragment.getAdapter();
                        List list = (List) commentResult.getSecond();
                        Objects.requireNonNull(adapter);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
                        adapter.getUserContents().clear();
                        adapter.getUserContents().addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        UserContentAdapter2 adapter = myContentCommentFragment.getAdapter();
                        List list = (List) commentResult.getSecond();
                        Objects.requireNonNull(adapter);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
                        adapter.getUserContents().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
                RefreshListBinding4 listBinding = myContentCommentFragment.binding;
                if (listBinding != null) {
                    // Visibility follows the adapter's item count after the update. An empty page
                    // 1 therefore shows the tip, while an empty later page keeps the earlier items
                    // visible.
                    if (myContentCommentFragment.getAdapter().getItemCount() == 0) {
                        // The tip view is created once, given the empty-comments text and attached
                        // to the binding's rootView; later empty results only make it visible
                        // again.
                        if (myContentCommentFragment.binding6 == null) {
                            Context requireContext = myContentCommentFragment.requireContext();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                            TipView tipView = new TipView(requireContext);
                            myContentCommentFragment.binding6 = tipView;
                            tipView.setTipTxt(R.string.my_comments_empty);
                            TipView createdTipView = myContentCommentFragment.binding6;
                            if (createdTipView != null) {
                                createdTipView.attachTo(listBinding.rootView);
                            }
                        }
                        View tipView = myContentCommentFragment.binding6;
                        if (tipView != null) {
                            tipView.setVisibility(View.VISIBLE);
                        }
                        View recyclerView = listBinding.recyclerView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        View tipView = myContentCommentFragment.binding6;
                        if (tipView != null) {
                            tipView.setVisibility(View.GONE);
                        }
                        View recyclerView = listBinding.recyclerView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                SelbeRelActivity selbeRelActivity = (SelbeRelActivity) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selbeRelActivity, "this$0");
                // Nothing happens unless both the value and the adapter exist, and in that case
                // the spinner is left as it is.
                if (newsLiveData != null && selbeRelActivity.adapter != null) {
                    newsLiveData.getNews().size();
                    selbeRelActivity.getBinding().refreshLayout.setRefreshing(false);
                    // An empty result submits an empty list, shows or creates the tip view, sets
                    // its subtitle to the empty-favorites text and hides the list. The return then
                    // skips building items.
                    if (newsLiveData.getNews().isEmpty()) {
                        androidx.recyclerview.widget.ListAdapter listAdapter = selbeRelActivity.adapter;
                        if (listAdapter != null) {
                            listAdapter.submitList(new ArrayList<>());
                        }
                        View emptyView = selbeRelActivity.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            TipView tipView = new TipView(selbeRelActivity);
                            selbeRelActivity.emptyView = tipView;
                            tipView.attachTo(selbeRelActivity.getBinding().root);
                        }
                        TipView tipView = selbeRelActivity.emptyView;
                        if (tipView != null) {
                            // The subtitle text is set on every empty result, whether the view was
                            // just created or reused.
                            tipView.binding.subtitle.setText(tipView.getContext().getString(R.string.favorites_empty));
                        }
                        View recyclerView = selbeRelActivity.getBinding().recyclerView;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listSelbeRel");
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    // The icon view is made visible only when there is news to show.
                    View deleteButton = selbeRelActivity.getBinding().icon;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deleteButton, "binding.btnDel");
                    deleteButton.setVisibility(View.VISIBLE);
                    View recyclerView = selbeRelActivity.getBinding().recyclerView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listSelbeRel");
                    recyclerView.setVisibility(View.VISIBLE);
                    View emptyView = selbeRelActivity.emptyView;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    // items starts empty, so startSize is 0 and news is placed from index 0.
                    List items = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) new ArrayList<>());
                    Iterable news = newsLiveData.getNews();
                    ArrayList itemList = (ArrayList) items;
                    int startSize = itemList.size();
                    ArrayList insertedItems = new ArrayList<>();
                    int firstAdPosition = 0;
                    // A leading HintHeadItem would push the first ad slot from 3 to 4.
                    if (!itemList.isEmpty() && (NewsModel) itemList.get(0) instanceof NewsModel.HintHeadItem) {
                        firstAdPosition = 1;
                    }
                    firstAdPosition += 3;
                    // First ad after three items, then a follow-up ad every four positions
                    Iterator iterator = news.iterator();
                    int position = startSize;
                    while (iterator.hasNext()) {
                        NewsModel model = (NewsModel) iterator.next();
                        // The checks run only when another model follows, so no ad ends the list
                        // and three or fewer models get no ad.
                        if (position == firstAdPosition) {
                            insertedItems.add(new NewsModel.AdItem("Offline_First"));
                            position++;
                        }
                        if (position > firstAdPosition && (position - firstAdPosition) % 4 == 0) {
                            StringBuilder builder = new StringBuilder("Offline_First_followup_");
                            position++;
                            String adId = builder.append((position - firstAdPosition) / 4).toString();
                            insertedItems.add(new NewsModel.AdItem(adId));
                        }
                        insertedItems.add(model);
                        position++;
                    }
                    // addAll at startSize places the models and ads after anything already in the
                    // list.
                    itemList.addAll(startSize, insertedItems);
                    int index = 0;
                    for (Object item : itemList) {
                        int nextIndex = index + 1;
                        // index can only become negative through int overflow; this is the guard
                        // Kotlin's indexed iteration uses.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        NewsModel newsModel = (NewsModel) item;
                        // Every CommonNewsItem has its last flag cleared first, so only the entry
                        // marked below keeps it.
                        if (newsModel instanceof NewsModel.CommonNewsItem) {
                            NewsModel.CommonNewsItem commonNewsItem = (NewsModel.CommonNewsItem) newsModel;
                            if (commonNewsItem.getNews().isLast()) {
                                commonNewsItem.getNews().setLast(false);
                            }
                        }
                        index = nextIndex;
                    }
                    int size = itemList.size();
                    // The marker goes on the last entry, and only when that entry is a
                    // CommonNewsItem.
                    if (size > 0) {
                        NewsModel lastModel = (NewsModel) itemList.get(size - 1);
                        if (lastModel instanceof NewsModel.CommonNewsItem) {
                            ((NewsModel.CommonNewsItem) lastModel).getNews().setLast(true);
                        }
                    }
                    // The built list, ads included, replaces the adapter's contents.
                    androidx.recyclerview.widget.ListAdapter listAdapter = selbeRelActivity.adapter;
                    if (listAdapter != null) {
                        listAdapter.submitList(items);
                    }
                }
                return;
            }
        }
    }
}
