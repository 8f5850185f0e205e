/*
 * Groups a LinearLayout root with a message text, a circular progress indicator, a retry text and
 * a nested ItemActionBinding for an action row. It is built only through the public constructor,
 * and getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class StatusPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field holds a whole binding, not a view. Its views are reached through itemAction's own
   * fields, and its root through itemAction.getRoot().
   */
  @NonNull
  public final ItemActionBinding itemAction;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView retryText;

  public StatusPanelBinding(@NonNull LinearLayout rootView, @NonNull ItemActionBinding itemAction,
      @NonNull TextView messageText, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView retryText) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
