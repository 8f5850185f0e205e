/*
 * Touch listener for the rating dialog: any touch on the view hides the soft keyboard when
 * ScoreDialog reports it visible.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.RateDialogBinding;

public final class TouchRefreshListener implements View.OnTouchListener {

  public final ScoreDialog dialog;

  public final RateDialogBinding binding;

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    ScoreDialog scoreDialog = this.dialog;
    RateDialogBinding rateDialogBinding = this.binding;
    int i = ScoreDialog.MODE_FIVE_STAR;
    Intrinsics.checkNotNullParameter(scoreDialog, "this$0");
    Intrinsics.checkNotNullParameter(rateDialogBinding, "$binding");
    if (scoreDialog.keyboardVisible) {
      scoreDialog.hideKeyboard(rateDialogBinding);
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it normally
    // after the keyboard is hidden.
    return false;
  }

  public TouchRefreshListener(ScoreDialog dialog, RateDialogBinding binding) {
    this.dialog = dialog;
    this.binding = binding;
  }
}
