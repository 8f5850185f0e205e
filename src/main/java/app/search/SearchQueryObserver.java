/*
 * Reacts to changes in the search query string by switching the SearchActivity between its history
 * view and its results state.
 */
package app.search;

import android.view.View;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.Observer;

import app.news.util.ViewExtKt;

import ui.binding.TabbedSearchBinding;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.network.event.SearchEvent;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class SearchQueryObserver implements Observer {
    public final SearchActivity activity;

    public SearchQueryObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * A null value fails the "it" check and throws.
     */
    @Override
    public final void onChanged(Object obj) {
        SearchActivity searchActivity = this.activity;
        String str = (String) obj;
        SearchActivity.Companion searchLauncher = SearchActivity.Companion;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // For an empty query, the app bar gets a 2dp elevation, the content layout is shown, and
        // the history is reloaded through SearchHistoryLoader.
        if ((str.length() == 0 ? 1 : 0) != 0) {
            searchActivity.getBinding().appBar.setElevation(ViewExtKt.dpToPx(2.0f));
            searchActivity.getBinding().contentLayout.setVisibility(View.VISIBLE);
            SearchViewModel searchViewModel = searchActivity.getSearchViewModel();
            new SearchHistoryLoader(searchViewModel).load();
            return;
        }
        // For a non-empty query, the app bar loses its elevation and the content layout is hidden.
        // The query is then added to history, and a search event with the same text is sent for
        // both "news" and "channel".
        searchActivity.getBinding().appBar.setElevation(0.0f);
        searchActivity.getBinding().contentLayout.setVisibility(View.GONE);
        SearchViewModel queryViewModel = searchActivity.getSearchViewModel();
        Objects.requireNonNull(queryViewModel);
        AddSearchHistoryKt.addSearchHistory(queryViewModel, str);
        SearchEvent.Companion.onSearchEvent("news", str);
        SearchEvent.Companion.onSearchEvent("channel", str);
    }
}
