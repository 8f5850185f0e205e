/*
 * Scroll-change listener holding one RateDialogBinding; each callback null-checks the binding
 * through Intrinsics, which throws on null, then queries scrollView.getBottom() and changes no
 * state.
 */
package app.dialog;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.RateDialogBinding;

public final class ScrollBottomListener implements ViewTreeObserver.OnScrollChangedListener {
  public final RateDialogBinding binding;

  public ScrollBottomListener(RateDialogBinding rateDialogBinding) {
    this.binding = rateDialogBinding;
  }

  @Override
  public final void onScrollChanged() {
    RateDialogBinding rateDialogBinding = this.binding;
    int i = ScoreDialog.MODE_FIVE_STAR;
    Intrinsics.checkNotNullParameter(rateDialogBinding, "$binding");
    rateDialogBinding.scrollView.getBottom();
  }
}
