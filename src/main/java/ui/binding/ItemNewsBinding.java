/*
 * Wraps a news row whose root the caller has already inflated; bind alone looks up fifteen
 * children and passes thirteen of them, with the root, to the constructor. text_container and
 * title_barrier are looked up only to require that they exist, and are then dropped. Several
 * fields are named differently from their ids: title comes from head_title, subtitle from
 * head_subtitle, image from image_city, avatar from news_image, source from news_title_text and
 * container from view_container.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

public final class ItemNewsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final NewsHotCommentView hotComment;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LikeShareView likeShare;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView time;

  /**
   * A nested ConstraintLayout found by view_container, separate from root.
   */
  @NonNull
  public final ConstraintLayout container;

  /** The row that NewsCoverHolder fills with two or three covers. */
  @NonNull
  public final LinearLayout imageContainer;

  public ItemNewsBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull NewsHotCommentView hotComment,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView avatar,
      @NonNull LikeShareView likeShare, @NonNull View divider, @NonNull ShapeableImageView cover,
      @NonNull ShapeableImageView thumbnail, @NonNull TextView source, @NonNull TextView time,
      @NonNull ConstraintLayout container, @NonNull LinearLayout imageContainer) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.hotComment = hotComment;
    this.image = image;
    this.avatar = avatar;
    this.likeShare = likeShare;
    this.divider = divider;
    this.cover = cover;
    this.thumbnail = thumbnail;
    this.source = source;
    this.time = time;
    this.container = container;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * No inflate is offered here, so rootView must already be inflated and its top view must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step first stores the id it is about to try, so a break leaves the missing id for the
      // message at the end.
      id = R.id.head_title;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Kept only as a presence check; a layout without text_container fails to bind even though
      // no field uses it.
      id = R.id.text_container;
      LinearLayout textContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Likewise required but not stored; removing this Barrier from the XML would make every bind
      // of this row throw.
      id = R.id.title_barrier;
      Barrier titleBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.head_subtitle;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.hot_comment;
      NewsHotCommentView hotComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotComment == null) {
        break missingId;
      }

      id = R.id.image_city;
      AppCompatImageView image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The avatar field is filled from news_image, while image above comes from image_city, so
      // edits must follow the ids rather than the field names.
      id = R.id.news_image;
      AppCompatImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // imageContainer is looked up here, between avatar and likeShare, but is passed last to the
      // constructor; lookup order only decides which missing id gets reported.
      id = R.id.image_container;
      LinearLayout imageContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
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

      id = R.id.news_cover;
      ShapeableImageView cover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.news_thumbnail;
      ShapeableImageView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.news_title_text;
      TextView source = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; title, subtitle, source and time are all
      // TextView, so a swap among them would still compile.
      return new ItemNewsBinding((ConstraintLayout) rootView, title, subtitle, hotComment, image,
          avatar, likeShare, divider, cover, thumbnail, source, time, container, imageContainer);
    }
    // If only view_container is absent, every earlier lookup passes and the message ends with
    // id/view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
