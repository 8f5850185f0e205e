/*
 * Handles a click by hiding the activity's loading view when it exists, then calling
 * loadFavor(true) on the activity's view model.
 */
package lantetix;

import android.view.View;

import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity;

public final class FavorClickListener implements View.OnClickListener {
    public final LanteTixActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanteTixActivity activity = this.activity;
        int defaultFrom = LanteTixActivity.DEFAULT_FROM;
        View view2 = activity.loadingView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        activity.getViewModel().loadFavor(true);
    }

    public FavorClickListener(LanteTixActivity activity) {
        this.activity = activity;
    }
}
