package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.LikeShareView;

/**
 * Holds a fragment container, a like/share view and a footer. All are non-null and fixed after
 * construction; getRoot() returns the outer ConstraintLayout.
 */
public final class CommentPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final RelativeLayout footerLayout;

  public CommentPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LikeShareView likeShareView,
      @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.likeShareView = likeShareView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
