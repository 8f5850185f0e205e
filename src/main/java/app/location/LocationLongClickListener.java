/*
 * Long-click listener for LocationActivity that reports every long press as unhandled, so the
 * view's default long-click behaviour still takes place.
 */
package app.location;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

public final class LocationLongClickListener implements View.OnLongClickListener {
    public final LocationActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        LocationActivity locationActivity = this.activity;
        Intrinsics.checkNotNullParameter(locationActivity, "this$0");
        FragmentManager supportFragmentManager = locationActivity.getSupportFragmentManager();
        // Throws if the activity's FragmentManager is null; otherwise execution falls through to
        // return false.
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The long press is never consumed, whatever happened above.
        return false;
    }

    public LocationLongClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }
}
