/*
 * Holds the views of a feed screen on a FrameLayout root: two cards, a draggable floating view, an
 * icon, a list, a Lottie animation and a standalone scroll bar. The public constructor is the only
 * factory and stores its arguments as given. getRoot returns the FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.widget.DragFloatView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

public final class ReelFeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final DragFloatView dragFloat;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final StandaloneScrollBar scrollBar;

  /**
   * topCard and bottomCard share the MaterialCardView type, so their order matters. Because a
   * MaterialCardView is also a FrameLayout, either card would be accepted as rootView too.
   */
  public ReelFeedBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView topCard,
      @NonNull MaterialCardView bottomCard, @NonNull DragFloatView dragFloat,
      @NonNull AppCompatImageView iconImage, @NonNull RecyclerView recyclerList,
      @NonNull LottieAnimationView lottieAnimation, @NonNull StandaloneScrollBar scrollBar) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.dragFloat = dragFloat;
    this.iconImage = iconImage;
    this.recyclerList = recyclerList;
    this.lottieAnimation = lottieAnimation;
    this.scrollBar = scrollBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
