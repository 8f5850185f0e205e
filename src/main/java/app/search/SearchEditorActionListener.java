/*
 * Turns the search field's IME action into a query for the given SearchActivity's view model.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import ui.binding.TabbedSearchBinding;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    /**
     * Non-empty input text is passed to selectKey; empty text and every other action are ignored.
     * Returning false leaves the event unconsumed, so the platform's default handling for the
     * action still runs.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivity searchActivity = activity;
        SearchActivity.Companion searchLauncher = SearchActivity.Companion;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        // 3 is the IME "search" action
        if (i == 3) {
            String query = searchActivity.getBinding().searchInput.getText().toString();
            if ((query.length() > 0 ? 1 : 0) != 0) {
                searchActivity.getSearchViewModel().selectKey(query);
            }
        }
        return false;
    }

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
