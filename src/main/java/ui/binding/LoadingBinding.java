package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * The binding holds both a ProgressBar and a LottieAnimationView; it sets no visibility on either.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progress;

  /**
   * The parameters run progress, animation, label, which differs from the field order.
   */
  public LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull LottieAnimationView animation,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.progress = progress;
    this.animation = animation;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
