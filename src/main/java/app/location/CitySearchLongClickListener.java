/*
 * Long-click listener for CitySearchActivity that reports every long press as unhandled, so the
 * view's default long-click behaviour still runs.
 */
package app.location;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

public final class CitySearchLongClickListener implements View.OnLongClickListener {
    public final CitySearchActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        CitySearchActivity citySearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
        FragmentManager supportFragmentManager = citySearchActivity.getSupportFragmentManager();
        // Throws if the activity returns a null FragmentManager, before the long press is reported
        // as unhandled.
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // False in every case: the long press is never consumed here.
        return false;
    }

    public CitySearchLongClickListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
