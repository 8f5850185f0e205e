/*
 * Shared singleton dialog key listener: it returns true only for the back key's ACTION_UP event,
 * consuming the release, and leaves every other key event unhandled.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyCancelListener implements DialogInterface.OnKeyListener {
  public static final BackKeyCancelListener INSTANCE = new BackKeyCancelListener();

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    int initialValue = NotificationPermissionDialog.initialValue;
    // 拦截返回事件
    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
  }
}
