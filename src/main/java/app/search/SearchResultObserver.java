/*
 * Shows the outcome of a SearchMediasFragment action as a toast whenever the observed Boolean
 * changes.
 */
package app.search;

import androidx.lifecycle.Observer;

import app.news.util.ViewExtKt;
import app.news.view.SearchBar;

import com.telrenia.android.localnews.R;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver implements Observer {
    public final SearchMediasFragment owner;

    public SearchResultObserver(SearchMediasFragment searchMediasFragment) {
        this.owner = searchMediasFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchMediasFragment searchMediasFragment = this.owner;
        Boolean bool = (Boolean) obj;
        int defaultIndex = SearchMediasFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(searchMediasFragment, "this$0");
        // A null value is ignored. True shows the success string and, if the fragment has an
        // emptyView, resets its default input to empty; false shows the failure string.
        if (bool != null) {
            boolean booleanValue = bool.booleanValue();
            if (booleanValue) {
                String string = searchMediasFragment.getString(R.string.App_Common_Action_Success);
                // The message string only labels the exception thrown if getString returns null.
                Intrinsics.checkNotNullExpressionValue(string, "getString(com.telrenia.a\u2026pp_Common_Action_Success)");
                ViewExtKt.showToast(string);
                SearchBar searchBar = searchMediasFragment.emptyView;
                if (searchBar != null) {
                    searchBar.setDefaultInput("");
                }
            } else if (!booleanValue) {
                String failText = searchMediasFragment.getString(R.string.App_Common_Action_Fail);
                Intrinsics.checkNotNullExpressionValue(failText, "getString(com.telrenia.a\u2026g.App_Common_Action_Fail)");
                ViewExtKt.showToast(failText);
            }
        }
    }
}
