/*
 * LiveData observer that chooses its behaviour from a kind code fixed at construction. Kind 0
 * treats the target as a NewsDetailActivity and forwards an Integer as its back state. Any other
 * kind treats the target as a SearchFragment and turns a Boolean result into a success or failure
 * toast. The target and value are cast on each change, so a kind that does not match its target
 * fails with ClassCastException at the first emitted value.
 */
package newsdetail;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import app.news.util.ViewExtKt;
import app.news.view.SearchBar;
import app.search.SearchFragment;

public final class ForwardingObserver implements Observer {
    public final int kind;
    public final Object target;

    public ForwardingObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 is matched explicitly; kinds such as 1 or 7 all take the search branch.
        switch (this.kind) {
            case 0:
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                // A null value is ignored. A value of 1 sets the back state to true, and any other
                // integer, such as 0 or 2, sets it to false.
                if (num != null) {
                    newsDetailActivity.setBackState(num.intValue() == 1);
                    return;
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i = SearchFragment.PAGE_START;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // A null result shows no toast and changes nothing.
                if (bool != null) {
                    bool.booleanValue();
                    if (bool.booleanValue()) {
                        String string = searchFragment.getString(R.string.App_Common_Action_Success);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(com.telrenia.a\u2026pp_Common_Action_Success)");
                        ViewExtKt.showToast(string);
                        SearchBar searchBar = searchFragment.recommendView;
                        // On success the search input is reset to empty only when recommendView
                        // exists; a null recommendView still gets the toast.
                        if (searchBar != null) {
                            searchBar.setDefaultInput("");
                            return;
                        }
                        return;
                    }
                    String failText = searchFragment.getString(R.string.App_Common_Action_Fail);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(failText, "getString(com.telrenia.a\u2026g.App_Common_Action_Fail)");
                    ViewExtKt.showToast(failText);
                    return;
                }
                return;
        }
    }
}
