/*
 * Holds a RelativeLayout root with a title, a Lottie animation view and a message text. With only
 * a constructor, the caller finds and passes each view, and getRoot returns that root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewLoadingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  /**
   * Stored as given; this class neither starts nor stops the animation.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView message;

  public ViewLoadingBinding(@NonNull RelativeLayout root, @NonNull TextView title,
      @NonNull LottieAnimationView animation, @NonNull TextView message) {
    this.root = root;
    this.title = title;
    this.animation = animation;
    this.message = message;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
