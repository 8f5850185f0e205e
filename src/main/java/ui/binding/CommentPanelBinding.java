/*
 * Inflates or binds the comment_panel layout, whose ConstraintLayout root holds a fragment
 * container, a LikeShareView and a RelativeLayout with the rl_ad ID. Both inflate overloads end in
 * bind. bind looks up the three children in that order and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.LikeShareView;

public final class CommentPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final RelativeLayout rlAd;

  public CommentPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LikeShareView likeShareView,
      @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.likeShareView = likeShareView;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the inflated root, not parent, while parent
    // still supplies layout params. When attachToParent is true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.comment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentPanelBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, break leaves id set to that child's ID, and getResourceName turns it
    // into the resource name used in the exception message.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }
      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }
      // The root cast comes only after all three children are found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new CommentPanelBinding((ConstraintLayout) rootView, fragmentContainer, likeShareView, rlAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
