/*
 * Holds a RelativeLayout root with a LottieAnimationView and a label, both supplied by the caller;
 * nothing here inflates or searches a layout.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView label;

  /**
   * label precedes animation in the parameters, the reverse of the field order.
   */
  public LottieBinding(@NonNull RelativeLayout rootView, @NonNull TextView label,
      @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.label = label;
    this.animation = animation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
