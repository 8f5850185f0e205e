/*
 * Click listener whose action depends on kind. Kind 0 treats target as a LocationActivity and
 * finishes it. Any other kind treats target as a no-argument callback and invokes it unless the
 * click is a rapid repeat.
 */
package app.location;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import kotlin.jvm.functions.Function0;
import app.news.util.ViewExtKt;
import app.news.view.ErrorView;

public final class DialogOrFinishClickListener implements View.OnClickListener {

    /**
     * 0 selects the finish action, and every other value selects the callback action; target must
     * match, or the cast in onClick throws ClassCastException.
     */
    public final int kind;

    /**
     * Either a LocationActivity or a Function0, depending on kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LocationActivity locationActivity = (LocationActivity) this.target;
                Intrinsics.checkNotNullParameter(locationActivity, "this$0");
                locationActivity.finish();
                return;
            default:
                Function0 resultFunction = (Function0) this.target;
                Intrinsics.checkNotNullParameter(resultFunction, "$onClickLister");
                // Repeated taps that isRapidRepeat reports are dropped, so the callback does not
                // run twice for one double tap.
                if (!ViewExtKt.isRapidRepeat()) {
                    resultFunction.invoke();
                }
                return;
        }
    }

    public DialogOrFinishClickListener(Object target, int kind) {

        this.kind = kind;

        this.target = target;
    }
}
