package app.weather.detail;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.TopNewsModel;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.news.util.ViewExtKt;
import app.util2.CoroutineUtils;
import newsdetail.NewsContentFragment;
import ui.binding.TabbedSearchBinding;

/**
 * Shared observer with three branches chosen by type. 0 expects a WeatherDetailActivity and a
 * List, 1 expects a NewsContentFragment and a News, and any other value expects a SearchActivity
 * and a news List. target is cast unchecked, so type and target must agree.
 */
public final class ActivityLiveDataObserver implements Observer {
    public final int type;
    public final Object target;

    public ActivityLiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                WeatherDetailActivity weatherDetailActivity = (WeatherDetailActivity) this.target;
                List list = (List) obj;
                WeatherDetailActivity.Companion companion = WeatherDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(weatherDetailActivity, "this$0");
                // A null list is ignored. Otherwise DayWeatherUpdater runs in the activity's
                // lifecycle scope.
                if (list != null) {
                    kotlinx.coroutines.BuildersKt.launch(CoroutineUtils.getLifecycleScope(weatherDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                        new DayWeatherUpdater(list, weatherDetailActivity).update();
                        return kotlin.Unit.INSTANCE;
                    });
                    return;
                }
                return;
            case 1:
                NewsContentFragment newsContentFragment = (NewsContentFragment) this.target;
                News news = (News) obj;
                Intrinsics.checkNotNullParameter(newsContentFragment, "this$0");
                if (news != null) {
                    // The first News received is kept as currentNews, and later ones are not
                    // stored. On the first arrival copyDetailInfo is called with the same object.
                    if (newsContentFragment.currentNews == null) {
                        newsContentFragment.currentNews = news;
                    }
                    News currentNews = newsContentFragment.currentNews;
                    if (currentNews != null) {
                        news.copyDetailInfo(currentNews);
                    }
                    newsContentFragment.renderContent(true, true);
                    return;
                }
                // Content is rendered again even when null arrives.
                newsContentFragment.renderContent(true, true);
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.target;
                List newsList = (List) obj;
                SearchActivity.Companion searchLauncher = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // A null or empty list hides the top news block and clears needsRefresh.
                if (newsList == null || newsList.isEmpty()) {
                    searchActivity.setNeedsRefresh(false);
                    View topNewsView = searchActivity.getBinding().bottomBar;
                    Intrinsics.checkNotNullExpressionValue(topNewsView, "binding.topNewsLl");
                    topNewsView.setVisibility(View.GONE);
                    return;
                }
                searchActivity.setNeedsRefresh(true);
                ArrayList unreadNews = new ArrayList();
                Intrinsics.checkNotNullExpressionValue(newsList, "it");
                Iterator iterator = newsList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // An isRead() value of 0 counts as unread.
                    if (((News) next).isRead() == 0) {
                        unreadNews.add(next);
                    }
                }
                // If every item is read, the block is hidden but needsRefresh stays true.
                if (unreadNews.isEmpty()) {
                    View topNewsView = searchActivity.getBinding().bottomBar;
                    Intrinsics.checkNotNullExpressionValue(topNewsView, "binding.topNewsLl");
                    topNewsView.setVisibility(View.GONE);
                    return;
                }
                View shownTopNewsView = searchActivity.getBinding().bottomBar;
                Intrinsics.checkNotNullExpressionValue(shownTopNewsView, "binding.topNewsLl");
                shownTopNewsView.setVisibility(View.VISIBLE);
                Collections.shuffle(kotlin.collections.CollectionsKt.toMutableList(unreadNews));
                ArrayList topNews = new ArrayList();
                Iterator unreadIterator = unreadNews.iterator();
                int index = 0;
                while (unreadIterator.hasNext()) {
                    int nextIndex = index + 1;
                    // A negative index means the counter wrapped past Integer.MAX_VALUE. That case
                    // goes to throwIndexOverflow instead of continuing.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    News item = (News) unreadIterator.next();
                    // Only the first three unread items become SearchTopNews, and the loop still
                    // walks the rest. With 5 unread items, 3 entries are shown.
                    if (index < 3) {
                        topNews.add(new TopNewsModel.SearchTopNews(item));
                    }
                    index = nextIndex;
                }
                if (topNews.isEmpty()) {
                    searchActivity.setNeedsRefresh(false);
                    View hiddenTopNewsView = searchActivity.getBinding().bottomBar;
                    Intrinsics.checkNotNullExpressionValue(hiddenTopNewsView, "binding.topNewsLl");
                    hiddenTopNewsView.setVisibility(View.GONE);
                } else {
                    // With no adapter set, the collected items are not shown.
                    ListAdapter adapter = searchActivity.getResultAdapter();
                    if (adapter != null) {
                        adapter.submitList(topNews);
                    }
                }
                // The layout animation on rvHotNews runs on every non-empty input that reaches
                // this point.
                RecyclerView recyclerView = searchActivity.getBinding().secondList;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvHotNews");
                ViewExtKt.runLayoutAnimation(recyclerView, 0);
                return;
        }
    }
}
