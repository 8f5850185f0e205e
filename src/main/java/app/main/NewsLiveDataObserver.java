/*
 * Serves two screens, and the kind value chooses which one. With kind 0 on the main activity, a
 * deep-link news item is opened at most once, guarded by a flag persisted in MMKV, so repeat
 * emissions and later launches skip it. Any other kind renders a page of topic news on the topic
 * activity. It records the page key and then picks what to show from the network flag, whether the
 * adapter already holds rows and whether the page is empty. The choices are a no-network empty
 * view, an error tip view, a refresh of the last row, or a rebuilt list. Afterwards it scrolls
 * once to a requested news position on early pages, and it always stops the refresh spinner and
 * clears the loading flag.
 */
package app.main;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.ClickActionListener;
import app.news.view.EmptyView;
import app.news.view.TipView;
import kotlin.jvm.internal.TypeIntrinsics;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.topic.TopicActivity;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import ui.base.NewsBaseActivity;
import ui.binding.FragmentFeedBinding;

public final class NewsLiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 expects a MainActivity and a News, and every other value
     * expects a TopicActivity and a NewsLiveData; a mismatched pair fails at the cast.
     */
    public final int kind;
    public final NewsBaseActivity activity;

    public NewsLiveDataObserver(NewsBaseActivity newsBaseActivity, int kind) {
        this.kind = kind;
        this.activity = newsBaseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                News deepLinkNews = (News) obj;
                boolean deepLinkHandled = false;
                try {
                    // If reading the flag throws, it stays false, so the link is opened rather
                    // than silently lost.
                    deepLinkHandled = MMKV.defaultMMKV().decodeBool("deep_link_livedata", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The deep link news is opened only once
                if (deepLinkHandled) {
                    return;
                }
                try {
                    // The flag is written before the news is opened; if the write throws, the news
                    // still opens, but the flag stays unset and a later emission can open it
                    // again.
                    MMKV.defaultMMKV().encode("deep_link_livedata", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainActivity.openDeepLinkNews(deepLinkNews, 8, "");
                return;
            default:
                TopicActivity topicActivity = (TopicActivity) this.activity;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                // A null emission skips all rendering but still reaches the refresh and loading
                // reset at the end of this branch.
                if (newsLiveData != null) {
                    // The page key is stored first because the scroll check below compares it
                    // against 2.
                    topicActivity.pageNumber = newsLiveData.getLoadKey();
                    ListAdapter adapter = topicActivity.adapter;
                    // While the adapter is unset, view switching is skipped, yet the scroll check
                    // and the refresh reset still run.
                    if (adapter != null) {
                        if (newsLiveData.getNoNetWork()) {
                            List<NewsModel> currentList = adapter.getCurrentList();
                            // With nothing on screen and nothing new while offline, the empty view
                            // is shown; it is created and attached on first need, and its click
                            // action is set again on each such emission.
                            if (currentList.isEmpty()) {
                                if (newsLiveData.getNews().isEmpty()) {
                                    if (topicActivity.loadingView == null) {
                                        Context applicationContext = topicActivity.getApplicationContext();
                                        EmptyView emptyView = new EmptyView(applicationContext);
                                        topicActivity.loadingView = emptyView;
                                        emptyView.attachTo(topicActivity.getBinding().root);
                                    }
                                    EmptyView noNetworkView = topicActivity.loadingView;
                                    if (noNetworkView != null) {
                                        noNetworkView.setActionListener(new ClickActionListener(topicActivity, 3));
                                    }
                                    // The list and the error view are hidden so that only the
                                    // empty view remains visible.
                                    RecyclerView recyclerView = topicActivity.getBinding().list;
                                    recyclerView.setVisibility(View.GONE);
                                    View errorView = topicActivity.errorView;
                                    if (errorView != null) {
                                        errorView.setVisibility(View.GONE);
                                    }
                                    View loadingView = topicActivity.loadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Offline but with news in the payload, the page is shown
                                    // through showNewsList as usual.
                                    topicActivity.showNewsList(newsLiveData.getNews());
                                }
                            } else {
                                // Rows are already on screen, so they are kept visible and the
                                // empty and error views are hidden instead of replacing the list.
                                View loadingView = topicActivity.loadingView;
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                                RecyclerView recyclerView = topicActivity.getBinding().list;
                                recyclerView.setVisibility(View.VISIBLE);
                                View errorView = topicActivity.errorView;
                                if (errorView != null) {
                                    errorView.setVisibility(View.GONE);
                                }
                                // An empty page on a non-empty list only rebinds the last row with
                                // an empty-string payload; for example, 11 rows give
                                // notifyItemChanged(10, ""), and a single-row list is left
                                // untouched.
                                if (newsLiveData.getNews().isEmpty()) {
                                    ListAdapter countAdapter = topicActivity.adapter;
                                    int itemCount = 0;
                                    if (countAdapter != null) {
                                        List<NewsModel> items = countAdapter.getCurrentList();
                                        if (items != null) {
                                            itemCount = items.size();
                                        }
                                    }
                                    if (itemCount > 1) {
                                        RecyclerView.Adapter itemAdapter = topicActivity.adapter;
                                        if (itemAdapter != null) {
                                            itemAdapter.notifyItemChanged(itemCount - 1, "");
                                        }
                                    }
                                }
                            }
                        } else {
                            List<NewsModel> currentList = adapter.getCurrentList();
                            if (currentList.isEmpty()) {
                                // Online, with nothing on screen and nothing loaded, the error tip
                                // view is used instead of the empty view; it is created and
                                // attached the first time and only made visible afterwards.
                                if (newsLiveData.getNews().isEmpty()) {
                                    View loadingView = topicActivity.loadingView;
                                    if (loadingView != null) {
                                        loadingView.setVisibility(View.GONE);
                                    }
                                    View errorView = topicActivity.errorView;
                                    if (errorView != null) {
                                        errorView.setVisibility(View.VISIBLE);
                                    } else {
                                        Context applicationContext = topicActivity.getApplicationContext();
                                        TipView tipView = new TipView(applicationContext);
                                        topicActivity.errorView = tipView;
                                        tipView.attachTo(topicActivity.getBinding().root);
                                    }
                                    RecyclerView recyclerView = topicActivity.getBinding().list;
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    topicActivity.showNewsList(newsLiveData.getNews());
                                }
                            } else if (newsLiveData.getNews().isEmpty()) {
                                ListAdapter countAdapter = topicActivity.adapter;
                                int itemCount = 0;
                                if (countAdapter != null) {
                                    List<NewsModel> items = countAdapter.getCurrentList();
                                    if (items != null) {
                                        itemCount = items.size();
                                    }
                                }
                                if (itemCount > 1) {
                                    RecyclerView.Adapter itemAdapter = topicActivity.adapter;
                                    if (itemAdapter != null) {
                                        itemAdapter.notifyItemChanged(itemCount - 1, "");
                                    }
                                }
                            } else {
                                View loadingView = topicActivity.loadingView;
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }
                                RecyclerView recyclerView = topicActivity.getBinding().list;
                                recyclerView.setVisibility(View.VISIBLE);
                                View errorView = topicActivity.errorView;
                                if (errorView != null) {
                                    errorView.setVisibility(View.GONE);
                                }
                                // The list starts empty, so insertAds receives position 0;
                                // whatever it fills in becomes the whole content handed to
                                // submitList below.
                                List<NewsModel> items = TypeIntrinsics.asMutableList(new ArrayList());
                                List<NewsModel> newsList = newsLiveData.getNews();
                                topicActivity.insertAds(items, newsList, items.size());
                                Iterator<NewsModel> iterator = items.iterator();
                                int itemCount = 0;
                                int index = 0;
                                int lastIndex = -1;
                                // The scan records the index of the item whose id equals newsId as
                                // targetPosition, with a newsId of 0 meaning no target. It also
                                // clears every isLast flag it meets and keeps the index of the
                                // last such row in lastIndex so that row can be rebound.
                                while (iterator.hasNext()) {
                                    int nextIndex = index + 1;
                                    NewsModel model = iterator.next();
                                    if (model instanceof NewsModel.CommonNewsItem) {
                                        long newsId = topicActivity.newsId;
                                        if (newsId != 0 && newsId == ((NewsModel.CommonNewsItem) model).getNews().getNewsId()) {
                                            topicActivity.targetPosition = index;
                                        }
                                        if (((NewsModel.CommonNewsItem) model).getNews().isLast()) {
                                            ((NewsModel.CommonNewsItem) model).getNews().setLast(false);
                                            lastIndex = index;
                                        }
                                    }
                                    index = nextIndex;
                                }
                                // The bottom item is appended after the scan, so it is never
                                // matched or unflagged.
                                items.add(topicActivity.bottomItem);
                                int size = items.size();
                                // The item before the bottom item becomes the last news
                                if (size > 1) {
                                    NewsModel newsModel = items.get(size - 2);
                                    if (newsModel instanceof NewsModel.CommonNewsItem) {
                                        ((NewsModel.CommonNewsItem) newsModel).getNews().setLast(true);
                                    }
                                }
                                ListAdapter submitAdapter = topicActivity.adapter;
                                if (submitAdapter != null) {
                                    submitAdapter.submitList(items);
                                }
                                // The row count is read back from the adapter after submission,
                                // not from the local list.
                                ListAdapter countAdapter = topicActivity.adapter;
                                if (countAdapter != null) {
                                    List<NewsModel> submittedItems = countAdapter.getCurrentList();
                                    if (submittedItems != null) {
                                        itemCount = submittedItems.size();
                                    }
                                }
                                // The row that previously carried isLast is rebound with the
                                // "partUpdate" payload so it reflects its cleared flag. This needs
                                // an online page, more than one row and a lastIndex above 0, so a
                                // former last row at index 0 is not rebound.
                                if (!newsLiveData.getNoNetWork() && itemCount > 1 && lastIndex > 0) {
                                    RecyclerView.Adapter itemAdapter = topicActivity.adapter;
                                    if (itemAdapter != null) {
                                        itemAdapter.notifyItemChanged(lastIndex, "partUpdate");
                                    }
                                }
                            }
                        }
                    }
                    FragmentFeedBinding fragmentFeedBinding = topicActivity.getBinding();
                    int targetPosition = topicActivity.targetPosition;
                    // Scrolling needs a positive target and a page key of at most 2; after it, the
                    // target and newsId are zeroed so it happens once. A target at index 0 neither
                    // scrolls nor resets.
                    if (targetPosition > 0 && topicActivity.pageNumber <= 2) {
                        fragmentFeedBinding.list.scrollToPosition(targetPosition);
                        topicActivity.targetPosition = 0;
                        topicActivity.newsId = 0L;
                    }
                }
                // Runs for every emission of this kind, null included, so the spinner always stops
                // and loading is always cleared.
                SwipeRefreshLayout refreshLayout = topicActivity.getBinding().refresh;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                topicActivity.loading = false;
                return;
        }
    }
}
