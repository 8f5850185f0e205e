/*
 * Wraps an already inflated compact news row. bind finds eight children by id, all of them
 * required, and builds the binding with the root cast to ConstraintLayout. It reads the small_ ids
 * for cover, thumbnail, source and container, and the hot_comment, news_image, like_share_view and
 * divider_line ids that ItemNewsBinding also uses.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

public final class ItemNewsCompactBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NewsHotCommentView hotComment;

  /**
   * Filled from news_image; in ItemNewsBinding the same id feeds the avatar field instead.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LikeShareView likeShare;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * Read from small_source.
   */
  @NonNull
  public final TextView source;

  /**
   * A nested ConstraintLayout from small_container, not the root.
   */
  @NonNull
  public final ConstraintLayout container;

  public ItemNewsCompactBinding(@NonNull ConstraintLayout root,
      @NonNull NewsHotCommentView hotComment, @NonNull AppCompatImageView image,
      @NonNull LikeShareView likeShare, @NonNull View divider, @NonNull ShapeableImageView cover,
      @NonNull ShapeableImageView thumbnail, @NonNull TextView source,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.hotComment = hotComment;
    this.image = image;
    this.likeShare = likeShare;
    this.divider = divider;
    this.cover = cover;
    this.thumbnail = thumbnail;
    this.source = source;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Takes a view the caller has already inflated, since no inflate method is given; its top view
   * must be a ConstraintLayout.
   */
  @NonNull
  public static ItemNewsCompactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and id keeps the last one tried, so only the first missing
    // child is named.
    missingId: {
      id = R.id.hot_comment;
      NewsHotCommentView hotComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotComment == null) {
        break missingId;
      }

      id = R.id.news_image;
      AppCompatImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShare = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeShare == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cover and thumbnail come from the small_ ids, so this binding cannot bind a full news
      // row's news_cover or news_thumbnail.
      id = R.id.small_cover;
      ShapeableImageView cover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.small_thumbnail;
      ShapeableImageView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.small_source;
      TextView source = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.small_container;
      ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // cover and thumbnail share the type ShapeableImageView, so swapping them here would compile
      // and bind the wrong images.
      return new ItemNewsCompactBinding((ConstraintLayout) rootView, hotComment, image, likeShare,
          divider, cover, thumbnail, source, container);
    }
    // If only small_container is absent, all seven earlier lookups pass and the message ends with
    // id/small_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
