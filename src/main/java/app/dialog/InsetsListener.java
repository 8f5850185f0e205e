package app.dialog;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
  public static final InsetsListener INSTANCE = new InsetsListener();

  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
    ReportInputDialog.applyImeInsets(view, windowInsets);
    // Returns the same insets object after ReportInputDialog has applied them.
    return windowInsets;
  }
}
