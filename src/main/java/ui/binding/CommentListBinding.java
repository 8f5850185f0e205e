/*
 * Holds a root ConstraintLayout with three TextViews, a LikeShareView and a RecyclerView, each
 * passed in by the caller and kept in a final field. There is no inflate or bind method here, so
 * whoever builds it must find the views first; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.widget.LikeShareView;

import androidx.viewbinding.ViewBinding;

public final class CommentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionSource;

  @NonNull
  public final TextView actionSourceEnhance;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final TextView moreContent;

  @NonNull
  public final RecyclerView tagsList;

  /**
   * tagsList is the last argument. actionSource, actionSourceEnhance and moreContent are all
   * TextViews, so passing them out of order compiles.
   */
  public CommentListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionSource,
      @NonNull TextView actionSourceEnhance, @NonNull LikeShareView likeShareView,
      @NonNull TextView moreContent, @NonNull RecyclerView tagsList) {
    // Each argument is stored as given; the @NonNull marks guide tools but nothing here checks for
    // null.
    this.rootView = rootView;
    this.actionSource = actionSource;
    this.actionSourceEnhance = actionSourceEnhance;
    this.likeShareView = likeShareView;
    this.moreContent = moreContent;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
