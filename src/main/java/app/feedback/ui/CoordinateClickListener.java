/*
 * On click, fills a dialog's two input fields with a fixed coordinate pair, putting one number in
 * contentText and the other in titleText.
 */
package app.feedback.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.DialogInputBinding;

public final class CoordinateClickListener implements View.OnClickListener {

    public final DialogInputBinding binding;

    @Override
    public final void onClick(View view) {
        DialogInputBinding bd = binding;
        int n = ContentDialogFragment.INITIAL_STATE;
        // Kotlin null check on the captured binding; a null binding throws before either field
        // changes.
        Intrinsics.checkNotNullParameter(bd, "$bd");
        bd.contentText.setText("-73.8987");
        bd.titleText.setText("40.84713");
    }

    public CoordinateClickListener(DialogInputBinding binding) {
        this.binding = binding;
    }
}
