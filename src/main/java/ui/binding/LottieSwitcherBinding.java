/*
 * Inflates a row layout and binds a divider, an animation view and a text switcher under a
 * LinearLayout root. A single inflate method does both the inflation and the lookups, using nested
 * checks. There is no separate bind, so a binding can only come from a fresh inflation.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LottieSwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextSwitcher textSwitcher;

  public LottieSwitcherBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.lottieAnimation = lottieAnimation;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters; the root is never added to it, so the caller
    // attaches getRoot() itself.
    View root = inflater.inflate(R.layout.lottie_switcher, parent, false);
    int viewId;
    // iv_arrow is checked first and must exist, yet no field keeps it; it only gates construction.
    viewId = R.id.iv_arrow;
    AppCompatImageView ivArrow = ViewBindings.findChildViewById(root, viewId);
    if (ivArrow != null) {
      viewId = R.id.view_divider;
      // dividerView receives the view with ID view_divider.
      View viewDivider = ViewBindings.findChildViewById(root, viewId);
      if (viewDivider != null) {
        viewId = R.id.lottie_animation;
        LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(root, viewId);
        if (lottieAnimation != null) {
          viewId = R.id.text_switcher;
          TextSwitcher textSwitcher = ViewBindings.findChildViewById(root, viewId);
          if (textSwitcher != null) {
            return new LottieSwitcherBinding((LinearLayout) root, viewDivider, lottieAnimation,
                textSwitcher);
          }
        }
      }
    }

    // Reached whenever one nested check fails. viewId still names the lookup that returned null,
    // for example text_switcher when the first three views were found.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
