/*
 * Handles three clicks with one class: kind 0 resets the search box of a SearchActivity, kind 1
 * opens the info popup of a WeatherItem, and any other kind hands a Runnable target and the view
 * to RendererHelper.b.
 */
package app.search;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ui.binding.TabbedSearchBinding;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.telrenia.android.localnews.weather.widget.WeatherItem;
import com.smaato.sdk.nativead.view.RendererHelper;

/** Shared click listener; {@code kind} selects how {@code target} handles the click. */
public final class SearchWeatherClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes the target first and then the kind; the target's type must match the
     * kind or onClick throws ClassCastException.
     */
    public SearchWeatherClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                SearchActivity.Companion searchLauncher = SearchActivity.Companion;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The input is cleared and an empty key passed to selectKey only when the voice
                // button is selected; otherwise the click does nothing.
                if (searchActivity.getBinding().voiceButton.isSelected()) {
                    searchActivity.getBinding().searchInput.setText("");
                    searchActivity.getSearchViewModel().selectKey("");
                    return;
                }
                return;
            case 1:
                WeatherItem weatherItem = (WeatherItem) this.target;
                int initialState = WeatherItem.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(weatherItem, "this$0");
                // The popup uses the item's own context, which must be non-null because
                // checkNotNullExpressionValue throws otherwise.
                Context context = weatherItem.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The popup is anchored to the ivInfo view of the item's own binding.
                AppCompatImageView appCompatImageView = weatherItem.getBinding().ivInfo;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.qaIcon");
                weatherItem.showPopup(context, appCompatImageView);
                return;
            default:
                RendererHelper.b((Runnable) this.target, view);
                return;
        }
    }
}
