/*
 * Click listener, typically for a back control, that closes the CitySearchActivity it was built
 * with.
 */
package app.location;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

public final class CitySearchBackListener implements View.OnClickListener {
    public final CitySearchActivity activity;

    @Override
    public final void onClick(View view) {
        CitySearchActivity citySearchActivity = this.activity;
        // Throws before finish() if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
        citySearchActivity.finish();
    }

    public CitySearchBackListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
