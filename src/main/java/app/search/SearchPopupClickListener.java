/*
 * Handles two clicks with one class: kind 0 clears the search history of a SearchActivity, and any
 * other kind dismisses a PopupWindow target.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelKt;

import app.analytics2.AnalyticsManager;
import app.news.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.weather.widget.WeatherItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Shared click listener; {@code kind} selects how {@code target} handles the click. */
public final class SearchPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                SearchActivity.Companion searchLauncher = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Clicks that ViewExtKt judges a rapid repeat are dropped, so a double tap clears
                // and reports only once.
                if (!ViewExtKt.isRapidRepeat()) {
                    SearchViewModel searchViewModel = searchActivity.getSearchViewModel();
                    ClearSearchHistoryKt.clearSearchHistory(searchViewModel);
                    // The delete event is reported only when the activity's from value is 1; it
                    // goes to AnalyticsManager and is also passed to a_2.c with the app helper.
                    if (searchActivity.getFrom() == 1 && !TextUtils.isEmpty("Home_Search_Delete_Click")) {
                        AnalyticsManager.instance.submitRawEvent("Home_Search_Delete_Click", null);
                        NewsApplication.AppHelper appHelper = NewsApplication.appHelper;
                        appHelper.getContext();
                        if (!TextUtils.isEmpty("Home_Search_Delete_Click")) {
                            android.support.v4.media.a_2.c(appHelper, "Home_Search_Delete_Click", null);
                        }
                    }
                }
                return;
            default:
                // checkNotNullParameter throws if the target is null, so this kind needs a
                // non-null PopupWindow.
                PopupWindow popupWindow = (PopupWindow) this.target;
                int initialState = WeatherItem.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
        }
    }

    /**
     * The constructor takes the target first and then the kind; the target's type must match the
     * kind or onClick throws ClassCastException.
     */
    public SearchPopupClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
