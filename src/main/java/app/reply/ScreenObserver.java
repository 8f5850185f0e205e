/*
 * Routes a LiveData value to one of five screens by kind. Kind 0 refreshes the comment list, 1
 * shows or hides a progress dialog, 2 applies a page of feed news to PreferenceFragment, and 3
 * appends recommended news and ad slots to a news detail. Any other kind emits city search
 * results. Each case casts target and value to the types its kind expects. Case 2 picks between a
 * retry view, an empty view, a first page and an appended page by the network flag, existing rows
 * and page contents, and always ends the pull-to-refresh.
 */
package app.reply;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.model.ParagraphModel;
import com.telrenia.android.localnews.network.rsp.NewsCategory;
import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import java.util.ArrayList;
import java.util.List;

import ui.binding.EmptyStateListBinding;
import app.location.CitySearchResultsEmitter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import app.dialog.ProgressDialogFragment;
import newsdetail.BaseNewsDetailFragment;
import app.news.home.PreferenceFragment;
import app.news.home.RetryClickListener;
import kotlin.Pair;
import java.util.Collection;
import app.news.view.EmptyView;
import app.news.view.TipView;

public final class ScreenObserver implements Observer {
    // Selects which screen's observer logic runs
    public final int kind;
    /**
     * Cast per kind to the screen type; a mismatched target fails with ClassCastException on the
     * first change.
     */
    public final Object target;

    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                CommentListActivity activity = (CommentListActivity) this.target;
                Pair commentResult = (Pair) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The refresh indicator stops before the list update is launched.
                activity.getBinding().refreshLayout.setRefreshing(false);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    // updateCommentList gets the pair's first element and a mutable copy of its
                    // second, not the delivered collection itself.
                    CommentListUpdateCoroutineKt.updateCommentList(activity, new Pair(commentResult.getFirst(), CollectionsKt.toMutableList((Collection) commentResult.getSecond())));
                    return kotlin.Unit.INSTANCE;
                });
                return;
            }
            case 1: {
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.target;
                Boolean visible = (Boolean) obj;
                Intrinsics.checkNotNullParameter(noticeListActivity, "this$0");
                // Throws on a null flag; true shows the dialog and false dismisses it.
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                if (!visible) {
                    // Each direction checks isDialogShowing first, so a repeated true does not
                    // show a second dialog and a repeated false does nothing.
                    if (noticeListActivity.getProgressDialog().isDialogShowing()) {
                        noticeListActivity.getProgressDialog().dismissDialog();
                        return;
                    }
                    return;
                } else {
                    if (!noticeListActivity.getProgressDialog().isDialogShowing()) {
                        ProgressDialogFragment loadingDialog = noticeListActivity.getProgressDialog();
                        FragmentManager supportFragmentManager = noticeListActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        loadingDialog.showDialog(supportFragmentManager);
                        return;
                    }
                    return;
                }
            }
            case 2: {
                PreferenceFragment fragment = (PreferenceFragment) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NewsCategory newsCategory = fragment.category;
                if (newsCategory != null) {
                    newsCategory.getName();
                }
                // A null value skips straight to stopping the refresh and clearing isShown.
                if (newsLiveData != null) {
                    // page takes the load key from every non-null delivery, before the adapter
                    // null check.
                    fragment.page = newsLiveData.getLoadKey();
                    ListAdapter adapter = fragment.adapter;
                    // Without an adapter, nothing on screen changes beyond page.
                    if (adapter != null) {
                        // Offline branch: the result depends on whether the adapter already has
                        // rows and whether this page brought any news.
                        if (newsLiveData.getNoNetWork()) {
                            List currentList = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                            // Nothing on screen yet: with no news the retry view is shown; with
                            // news they are rendered through showNews.
                            if (currentList.isEmpty()) {
                                if (newsLiveData.getNews().isEmpty()) {
                                    // The EmptyView is built once, stored as loadingView and
                                    // attached to the binding root; the list is hidden only when
                                    // it is first built.
                                    if (fragment.loadingView == null) {
                                        Context contextRequireContext = fragment.requireContext();
                                        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                                        EmptyView emptyView = new EmptyView(contextRequireContext);
                                        fragment.loadingView = emptyView;
                                        databinding.RefreshListBinding refreshListBinding5 = fragment.getBinding();
                                        emptyView.attachTo(refreshListBinding5 == null ? null : refreshListBinding5.rootView);
                                        databinding.RefreshListBinding refreshListBinding52 = fragment.getBinding();
                                        View view = refreshListBinding52 == null ? null : refreshListBinding52.recyclerList;
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                        }
                                    }
                                    EmptyView emptyView2 = fragment.loadingView;
                                    if (emptyView2 != null) {
                                        // The retry listener is set again on every offline,
                                        // empty-page delivery.
                                        emptyView2.setActionListener(new RetryClickListener(fragment));
                                    }
                                    // Any empty view is hidden, so only the retry view shows.
                                    View view2 = fragment.emptyView;
                                    if (view2 != null) {
                                        view2.setVisibility(View.GONE);
                                    }
                                    View view3 = fragment.loadingView;
                                    if (view3 != null) {
                                        view3.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    fragment.showNews(newsLiveData.getNews());
                                }
                                // postRefreshEnd runs for a first page whether it was empty or
                                // not.
                                fragment.postRefreshEnd();
                            } else {
                                // Rows already shown while offline: the list stays visible and
                                // both overlay views are hidden.
                                View view4 = fragment.loadingView;
                                if (view4 != null) {
                                    view4.setVisibility(View.GONE);
                                }
                                databinding.RefreshListBinding refreshListBinding53 = fragment.getBinding();
                                View view5 = refreshListBinding53 == null ? null : refreshListBinding53.recyclerList;
                                if (view5 != null) {
                                    view5.setVisibility(View.VISIBLE);
                                }
                                View view6 = fragment.emptyView;
                                if (view6 != null) {
                                    view6.setVisibility(View.GONE);
                                }
                                // With no new news the last row (index size - 1, e.g. row 9 of 10)
                                // gets an empty-payload change so it can rebind; a list of one row
                                // or none is not notified.
                                if (newsLiveData.getNews().isEmpty()) {
                                    ListAdapter adapter2 = fragment.adapter;
                                    List currentList2;
                                    int size;
                                    if (adapter2 != null && (currentList2 = adapter2.getCurrentList()) != null) {
                                        size = currentList2.size();
                                    } else {
                                        size = 0;
                                    }
                                    if (size > 1) {
                                        RecyclerView.Adapter adapter3 = fragment.adapter;
                                        if (adapter3 != null) {
                                            adapter3.notifyItemChanged(size - 1, "");
                                        }
                                    }
                                }
                            }
                        } else {
                            // Online branch, with the same split on existing rows and page
                            // contents.
                            List currentList3 = adapter.getCurrentList();
                            Intrinsics.checkNotNullExpressionValue(currentList3, "adapter.currentList");
                            if (currentList3.isEmpty()) {
                                // Empty first page online: the retry view is hidden, and either
                                // the existing empty view is made visible or a TipView is created,
                                // stored and attached.
                                if (newsLiveData.getNews().isEmpty()) {
                                    View view7 = fragment.loadingView;
                                    if (view7 != null) {
                                        view7.setVisibility(View.GONE);
                                    }
                                    View view8 = fragment.emptyView;
                                    if (view8 != null) {
                                        view8.setVisibility(View.VISIBLE);
                                    } else {
                                        Context contextRequireContext2 = fragment.requireContext();
                                        Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
                                        TipView tipView = new TipView(contextRequireContext2);
                                        fragment.emptyView = tipView;
                                        databinding.RefreshListBinding refreshListBinding54 = fragment.getBinding();
                                        tipView.attachTo(refreshListBinding54 == null ? null : refreshListBinding54.rootView);
                                    }
                                    // The list is hidden in both sub-cases; with no binding it is
                                    // left alone.
                                    databinding.RefreshListBinding refreshListBinding55 = fragment.getBinding();
                                    if (refreshListBinding55 != null) {
                                        View list2 = refreshListBinding55.recyclerList;
                                        Intrinsics.checkNotNullExpressionValue(list2, "viewBinding.list");
                                        list2.setVisibility(View.GONE);
                                    }
                                } else {
                                    fragment.showNews(newsLiveData.getNews());
                                }
                                fragment.postRefreshEnd();
                            } else if (newsLiveData.getNews().isEmpty()) {
                                // Rows on screen but an empty page: only the last row is notified,
                                // as in the offline branch.
                                ListAdapter adapter4 = fragment.adapter;
                                List currentList4;
                                int size;
                                if (adapter4 != null && (currentList4 = adapter4.getCurrentList()) != null) {
                                    size = currentList4.size();
                                } else {
                                    size = 0;
                                }
                                if (size > 1) {
                                    RecyclerView.Adapter adapter5 = fragment.adapter;
                                    if (adapter5 != null) {
                                        adapter5.notifyItemChanged(size - 1, "");
                                    }
                                }
                            } else {
                                // Non-empty page over existing rows: the overlays are hidden and
                                // the list shown, then the combined list is built and submitted.
                                View view9 = fragment.loadingView;
                                if (view9 != null) {
                                    view9.setVisibility(View.GONE);
                                }
                                databinding.RefreshListBinding refreshListBinding56 = fragment.getBinding();
                                View view10 = refreshListBinding56 == null ? null : refreshListBinding56.recyclerList;
                                if (view10 != null) {
                                    view10.setVisibility(View.VISIBLE);
                                }
                                View view11 = fragment.emptyView;
                                if (view11 != null) {
                                    view11.setVisibility(View.GONE);
                                }
                                // mutableList starts as a copy of the adapter's current rows and
                                // arrayList is the same list, so the marker loop sees those rows
                                // followed by what insertAdItems appended.
                                List mutableList = CollectionsKt.toMutableList((Collection) adapter.getCurrentList());
                                List<NewsModel> news = newsLiveData.getNews();
                                ArrayList arrayList = (ArrayList) mutableList;
                                // insertAdItems gets the copy, the new news and the row count
                                // before insertion, e.g. 10 for ten existing rows.
                                fragment.insertAdItems(mutableList, news, arrayList.size());
                                // Clear the old "last" marker and remember where it was
                                int lastIndex = -1;
                                int position = 0;
                                for (Object item : arrayList) {
                                    int next = position + 1;
                                    // Negative only after an int overflow of the index, where
                                    // throwIndexOverflow throws.
                                    if (position < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    // Every row is cast to NewsModel; only CommonNewsItem rows
                                    // carry the last marker.
                                    NewsModel newsModel = (NewsModel) item;
                                    if (newsModel instanceof NewsModel.CommonNewsItem) {
                                        NewsModel.CommonNewsItem commonNewsItem = (NewsModel.CommonNewsItem) newsModel;
                                        if (commonNewsItem.getNews().isLast()) {
                                            // If several rows were marked, all are cleared and
                                            // lastIndex ends at the highest marked position.
                                            commonNewsItem.getNews().setLast(false);
                                            lastIndex = position;
                                        }
                                    }
                                    position = next;
                                }
                                // The marker moves to the second-to-last row, index size - 2: with
                                // 10 old rows and 5 added, row 13 is marked. A list of one row
                                // gets no marker, and a row that is not a CommonNewsItem at that
                                // spot leaves none set.
                                int size2 = arrayList.size();
                                if (size2 > 1) {
                                    NewsModel newsModel2 = (NewsModel) arrayList.get(size2 - 2);
                                    if (newsModel2 instanceof NewsModel.CommonNewsItem) {
                                        ((NewsModel.CommonNewsItem) newsModel2).getNews().setLast(true);
                                    }
                                }
                                ListAdapter adapter6 = fragment.adapter;
                                if (adapter6 != null) {
                                    // The copy is shallow, so the News objects whose marker
                                    // changed also sit in the adapter's previous list; the notify
                                    // below asks the adapter to rebind the row that lost the
                                    // marker.
                                    adapter6.submitList(mutableList);
                                }
                                ListAdapter adapter7 = fragment.adapter;
                                List currentList5;
                                int size3;
                                if (adapter7 != null && (currentList5 = adapter7.getCurrentList()) != null) {
                                    size3 = currentList5.size();
                                } else {
                                    size3 = 0;
                                }
                                // The old marker row is notified with the "partUpdate" payload
                                // only when it was after row 0 (which also excludes -1, no marker)
                                // and the adapter's current list has more than one row.
                                if (!newsLiveData.getNoNetWork() && size3 > 1 && lastIndex > 0) {
                                    RecyclerView.Adapter adapter8 = fragment.adapter;
                                    if (adapter8 != null) {
                                        adapter8.notifyItemChanged(lastIndex, "partUpdate");
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for every kind-2 delivery, null or not: the refresh spinner stops and
                // isShown is reset to false.
                databinding.RefreshListBinding refreshListBinding57 = fragment.getBinding();
                if (refreshListBinding57 != null) {
                    refreshListBinding57.refreshLayout.setRefreshing(false);
                }
                fragment.isShown = false;
                return;
            }
            case 3: {
                BaseNewsDetailFragment baseNewsDetailFragment2 = (BaseNewsDetailFragment) this.target;
                List<News> recommendList = (List<News>) obj;
                Intrinsics.checkNotNullParameter(baseNewsDetailFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(recommendList, "recommendList");
                // An empty recommendation list changes nothing; a null one throws at the check
                // above.
                if (!recommendList.isEmpty()) {
                    ListAdapter adapter9 = baseNewsDetailFragment2.adapter;
                    if (adapter9 != null) {
                        // showParagraphs is handed this empty list first; whatever it holds stays
                        // ahead of finalList, which is appended at its end before submitList.
                        ArrayList mutableList2 = new ArrayList();
                        baseNewsDetailFragment2.showParagraphs(mutableList2);
                        // finalList starts again from extraParagraphs with ads re-inserted, then
                        // gets the new recommendations; extraParagraphs itself is not modified
                        // here.
                        ArrayList finalList = new ArrayList();
                        // Ids of both RecommendCommonNews and RecommendHotCommentNews paragraphs,
                        // used to drop repeats below.
                        ArrayList hotCommentNewsIds = new ArrayList();
                        int position = 0;
                        for (Object item : baseNewsDetailFragment2.extraParagraphs) {
                            int next = position + 1;
                            if (position < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ParagraphModel paragraphModel = (ParagraphModel) item;
                            finalList.add(paragraphModel);
                            if (paragraphModel instanceof ParagraphModel.RecommendCommonNews) {
                                hotCommentNewsIds.add(Long.valueOf(((ParagraphModel.RecommendCommonNews) paragraphModel).getNews().getNewsId()));
                            }
                            if (paragraphModel instanceof ParagraphModel.RecommendHotCommentNews) {
                                hotCommentNewsIds.add(Long.valueOf(((ParagraphModel.RecommendHotCommentNews) paragraphModel).getNews().getNewsId()));
                            }
                            // Ads follow every third paragraph here with no VIP check; names use
                            // position / 3, so positions 2 and 5 give NewsDetails_followup_0 and
                            // NewsDetails_followup_1.
                            if (next % 3 == 0) {
                                String s = new StringBuilder("NewsDetails_followup_").append(position / 3)
                                        .toString();
                                finalList.add(new ParagraphModel.AdItem(s, java.util.UUID.randomUUID().toString()));
                            }
                            position = next;
                        }
                        // size3 is how many paragraphs trail the last ad (0 to 2) and size4 is the
                        // number of ads already named; with 7 paragraphs these are 1 and 2.
                        int size3 = baseNewsDetailFragment2.extraParagraphs.size() % 3;
                        int size4 = baseNewsDetailFragment2.extraParagraphs.size() / 3;
                        // Skip news that is already shown
                        ArrayList data = new ArrayList();
                        for (News news : recommendList) {
                            news.getNewsId();
                            news.getPushGroup();
                            // A recommendation whose id is already among the paragraphs is
                            // dropped; repeats within recommendList itself are kept, since the id
                            // list is not updated here.
                            if (!hotCommentNewsIds.contains(Long.valueOf(news.getNewsId()))) {
                                data.add(news);
                            }
                        }
                        int dataIndex = 0;
                        for (Object element : data) {
                            int next = dataIndex + 1;
                            if (dataIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            News news2 = (News) element;
                            news2.getNewsId();
                            news2.getPushGroup();
                            // previousNews takes the first kept recommendation only if it is still
                            // unset.
                            if (baseNewsDetailFragment2.previousNews == null) {
                                baseNewsDetailFragment2.previousNews = news2;
                            }
                            // pushGroup 4 gives a hot-comment paragraph; any other value gives a
                            // common one.
                            finalList.add(news2.getPushGroup() == 4 ? new ParagraphModel.RecommendHotCommentNews(news2) : new ParagraphModel.RecommendCommonNews(news2));
                            // This keeps the every-third cadence going across paragraphs and
                            // recommendations. With 7 paragraphs (size3 = 1), the first ad here
                            // comes after the 2nd recommendation. size4 is incremented after
                            // naming, so that ad is built with 2.
                            if ((size3 + next) % 3 == 0) {
                                String strA = "NewsDetails_followup_" + size4;
                                size4++;
                                finalList.add(new ParagraphModel.AdItem(strA, java.util.UUID.randomUUID().toString()));
                            }
                            dataIndex = next;
                        }
                        // Appended after whatever showParagraphs added, then submitted as the
                        // whole list.
                        mutableList2.addAll(mutableList2.size(), finalList);
                        adapter9.submitList(mutableList2);
                    }
                }
                return;
            }
            default: {
                CitySearchActivity citySearchActivity = (CitySearchActivity) this.target;
                ArrayList contents = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
                // CitySearchResultsEmitter runs inside the lifecycle scope, so the emission is
                // cancelled if the activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(citySearchActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CitySearchResultsEmitter(citySearchActivity, contents).emit((kotlin.coroutines.Continuation) continuation));
                return;
            }
        }
    }
}
