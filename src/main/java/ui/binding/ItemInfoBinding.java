/*
 * Binds the item_info layout's icon, its like, comment and share containers, and six text views,
 * so the code that fills the row can reach each one by field. The one-argument inflate delegates
 * to the three-argument one, which inflates detached, attaches on request and hands the root to
 * bind. bind looks up ten children in a fixed order and throws a NullPointerException naming the
 * first absent id. Only when all ten are present is the root cast to ConstraintLayout and the
 * binding built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a news item's like/comment/share row (item_info). It is built only through the constructor, from views the caller
 * supplies.
 */
public final class ItemInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLikeCountTip;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCommentCountTip;

  @NonNull
  public final AppCompatTextView tvLikeComment;

  public ItemInfoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout comment, @NonNull LinearLayout like, @NonNull LinearLayout share,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView tvLikeCount,
      @NonNull AppCompatTextView tvLikeCountTip, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvCommentCountTip, @NonNull AppCompatTextView tvLikeComment) {
    this.root = root;
    this.icon = icon;
    this.comment = comment;
    this.like = like;
    this.share = share;
    this.label = label;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountTip = tvLikeCountTip;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountTip = tvCommentCountTip;
    this.tvLikeComment = tvLikeComment;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached row with no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so the returned view is the row's own root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several are missing; reordering
    // them changes the error message but not a successful result.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      id = R.id.like;
      LinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }
      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      // Lookups search only inside rootView, so this label id does not collide with the same id
      // name used by other layouts bound in this package.
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }
      id = R.id.tv_like_count_tip;
      AppCompatTextView tvLikeCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountTip == null) {
        break missingId;
      }
      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }
      id = R.id.tv_comment_count_tip;
      AppCompatTextView tvCommentCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCountTip == null) {
        break missingId;
      }
      id = R.id.tv_like_comment;
      AppCompatTextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComment == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order; six of them share the type
      // AppCompatTextView, so swapping two would still compile and silently bind the wrong views.
      return new ItemInfoBinding((ConstraintLayout) rootView, icon, comment, like, share, label, tvLikeCount, tvLikeCountTip, tvCommentCount, tvCommentCountTip, tvLikeComment);
    }
    // Reached only through a break; if icon through tv_like_count exist but tv_like_count_tip does
    // not, id holds tv_like_count_tip and the message ends with id/tv_like_count_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
