/*
 * Singleton OnKeyListener for dialogs: a back key release is reported handled (true), while the
 * back press-down and all other keys return false and propagate.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyIgnoreListener implements DialogInterface.OnKeyListener {
  public static final BackKeyIgnoreListener INSTANCE = new BackKeyIgnoreListener();

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    int initialFlag = CustomReportDialogFragment.initialFlag;
    // 拦截返回事件
    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
  }
}
