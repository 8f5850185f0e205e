/*
 * Groups a ConstraintLayout root with a button, a LinearLayout status area and a progress bar.
 * Instances come only from the public constructor, so the caller supplies every view and no lookup
 * or null check runs here. getRoot returns the root given to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionMoreNews;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ProgressBar loadingBar;

  public LoadingButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionMoreNews,
      @NonNull LinearLayout statusLayout, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.actionMoreNews = actionMoreNews;
    this.statusLayout = statusLayout;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
