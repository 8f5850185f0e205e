/*
 * Handles a confirm click for a ContentDialogFragment by reading the two text fields of its input
 * binding, and dismisses the fragment only on success.
 */
package app.feedback.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.DialogInputBinding;

public final class CoordinateSubmitClickListener implements View.OnClickListener {

    public final DialogInputBinding binding;
    public final ContentDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        DialogInputBinding bd = binding;
        ContentDialogFragment f = fragment;
        int n = ContentDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(bd, "$bd");
        // Both captured references are null-checked first, so a null throws before any parsing.
        Intrinsics.checkNotNullParameter(f, "this$0");
        // Both inputs must parse as numbers before the dialog is closed.
        try {
            Double.parseDouble(bd.contentText.getText().toString());
            Double.parseDouble(bd.titleText.getText().toString());
            f.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CoordinateSubmitClickListener(DialogInputBinding binding, ContentDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
