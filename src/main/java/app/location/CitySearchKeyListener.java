/*
 * Key listener for CitySearchActivity that starts a city search when Enter is pressed with a
 * non-empty keyword. Rapid repeats are skipped, and the key event is never consumed.
 */
package app.location;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import app.news.util.ViewExtKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.util2.CoroutineUtils;

public final class CitySearchKeyListener implements View.OnKeyListener {
    public final CitySearchActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        CitySearchActivity citySearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
        // 66 is the Enter key code
        if (keyCode == 66 && citySearchActivity.getSearchKeyword().length() > 0 && !ViewExtKt.isRapidRepeat()) {
            // The search runs in a coroutine on the activity's lifecycle scope, where a new
            // CitySearchQueryCollector collects for the activity; launch returns at once, so the
            // key callback never blocks.
            BuildersKt.launch(CoroutineUtils.getLifecycleScope(citySearchActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CitySearchQueryCollector(citySearchActivity).collect((kotlin.coroutines.Continuation) continuation));
        }
        // False leaves every key unconsumed, Enter included, so the view still applies its own key
        // handling.
        return false;
    }

    public CitySearchKeyListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
