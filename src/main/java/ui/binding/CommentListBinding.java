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
  public final TextView authorText;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final TextView timeText;

  /**
   * commentList is the last argument though it is declared second. authorText, commentText and
   * timeText are all TextViews, so passing them out of order compiles.
   */
  public CommentListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull TextView commentText, @NonNull LikeShareView likeShareView,
      @NonNull TextView timeText, @NonNull RecyclerView commentList) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.commentList = commentList;
    this.commentText = commentText;
    this.likeShareView = likeShareView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
