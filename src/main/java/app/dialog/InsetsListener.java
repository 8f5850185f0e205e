package app.dialog;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
  public static final InsetsListener INSTANCE = new InsetsListener();

  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    CustomReportDialogFragment.Companion.getInsetsListener().onApplyWindowInsets(view, windowInsets);
    // Returns the same insets object after CustomReportDialogFragment has applied them.
    return windowInsets;
  }
}
