package app.location;

import android.view.View;

import com.android.billingclient.api.b0_2;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

public final class CitySearchBackListener implements View.OnClickListener {
    public final CitySearchActivity activity;

    @Override
    public final void onClick(View view) {
        CitySearchActivity citySearchActivity = this.activity;
        int fromNone = CitySearchActivity.FROM_NONE;
        b0_2.g(citySearchActivity, "this$0");
        // Back simply closes the search screen; no result is set here before finishing.
        citySearchActivity.finish();
    }

    public CitySearchBackListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
