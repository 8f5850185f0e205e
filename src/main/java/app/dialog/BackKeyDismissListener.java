/*
 * Stateless singleton OnKeyListener that consumes only the release of the back key; the back
 * press-down and every other key return false.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
  public static final BackKeyDismissListener INSTANCE = new BackKeyDismissListener();

  @Override
  public final boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
    int mode = ScoreDialog.MODE_FIVE_STAR;
    // 拦截返回事件
    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
  }
}
