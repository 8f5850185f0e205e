/*
 * A click handler that switches on kind over three targets. Kind 0 fills a dialog's inputs with
 * another fixed coordinate pair. Kind 1 logs a skip event and finishes the location guide without
 * storing any flag. Any other value passes the SearchBar's current text to its listener.
 */
package app.feedback.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;

import app.news.util.Analytics;
import app.news.util.ViewExtKt;

import app.news.view.StringListener;
import app.news.view.SearchBar;

import ui.binding.DialogInputBinding;

public final class GuideClickListener implements View.OnClickListener {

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
                    bd.contentText.setText("-76.2486");
                    bd.titleText.setText("43.08508");
                    return;
                }
            case 1:
                {
                    NewGuideLocationActivity it = (NewGuideLocationActivity) target;
                    int n = NewGuideLocationActivity.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(it, "this$0");
                    Analytics analytics = Analytics.INSTANCE;
                    // The event carries the activity's source value, so clicks can be told apart
                    // by the screen that opened the guide.
                    analytics.logEvent("Location_Skip_Click", "From", it.source);
                    it.finishGuide();
                    return;
                }
            default:
                {
                    SearchBar it = (SearchBar) target;
                    int i = SearchBar.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(it, "this$0");
                    // Submission is skipped when isRapidRepeat reports true.
                    if (!ViewExtKt.isRapidRepeat()) {
                        StringListener listener = it.getListener();
                        if (listener != null) {
                            // The text is passed as a String, so an empty field arrives as an
                            // empty string rather than null.
                            listener.onTextSubmitted(it.binding.inputView.getText().toString());
                        }
                    }
                    return;
                }
        }
    }

    public GuideClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
