/*
 * A single click handler that picks its action from kind and casts target to the matching type.
 * Kind 0 fills a dialog's inputs with a fixed coordinate pair. Kind 1 forwards the click to a
 * ChoiceDialog's primary listener and dismisses the dialog. Kind 2 logs a location acceptance
 * event, stores a flag and finishes the guide. Any other value clears a SearchBar's text. A target
 * whose type does not match kind fails with ClassCastException.
 */
package app.feedback.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import app.news.util.Analytics;
import app.news.util.ViewExtKt;

import app.news.view.SearchBar;

import app.dialog.ChoiceDialog;

import ui.binding.DialogInputBinding;

public final class GuideActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and must agree with target's runtime type.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    DialogInputBinding bd = (DialogInputBinding) target;
                    int n = ContentDialogFragment.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(bd, "$bd");
                    bd.contentText.setText("-79.3733");
                    bd.titleText.setText("43.7417");
                    return;
                }
            case 1:
                {
                    ChoiceDialog d = (ChoiceDialog) target;
                    int n = ChoiceDialog.initialValue;
                    Intrinsics.checkNotNullParameter(d, "this$0");
                    // The primary listener runs before dismiss and receives the clicked view; a
                    // null listener just skips to dismiss.
                    View.OnClickListener onclick = d.getPrimaryClickListener();
                    if (onclick != null) {
                        onclick.onClick(view);
                    }
                    d.dismiss();
                    return;
                }
            case 2:
                {
                    NewGuideLocationActivity it = (NewGuideLocationActivity) target;
                    int n = NewGuideLocationActivity.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(it, "this$0");
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.logEvent("Location_Yes_Click", "From", it.source);
                    // A storage failure is printed and does not stop finishGuide from running.
                    try {
                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.r("location_permisson_key", true);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    it.finishGuide();
                    return;
                }
            default:
                {
                    SearchBar it = (SearchBar) target;
                    int i = SearchBar.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(it, "this$0");
                    // The clear is skipped when isRapidRepeat reports true.
                    if (!ViewExtKt.isRapidRepeat()) {
                        it.binding.inputView.setText("");
                    }
                    return;
                }
        }
    }

    /**
     * Argument order is target first, then kind, the reverse of the field order.
     */
    public GuideActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
