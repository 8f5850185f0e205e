/*
 * Inflates item_video_card and binds its children. inflate looks up twelve ids in order, all
 * required, and keeps ten, dropping the two Barrier views after checking that they exist. Several
 * fields do not match their ids: avatar comes from news_cover, cover from news_thumbnail, title
 * from news_title_text, thumbnail from source_icon and duration from source_name. The view is
 * never attached to parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ItemVideoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from img_video.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View divider;

  /**
   * Filled from news_cover, which ItemNewsBinding binds to its cover field instead.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Filled from news_thumbnail.
   */
  @NonNull
  public final ShapeableImageView cover;

  /**
   * A FrameLayout from news_image_frame.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Filled from source_icon.
   */
  @NonNull
  public final ShapeableImageView thumbnail;

  /**
   * Filled from source_name.
   */
  @NonNull
  public final TextView duration;

  /**
   * Filled from play_icon.
   */
  @NonNull
  public final AppCompatImageView play;

  public ItemVideoBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
      @NonNull View divider, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView cover, @NonNull FrameLayout container, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ShapeableImageView thumbnail,
      @NonNull TextView duration, @NonNull AppCompatImageView play) {
    this.root = root;
    this.icon = icon;
    this.divider = divider;
    this.avatar = avatar;
    this.cover = cover;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.duration = duration;
    this.play = play;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null and only supplies layout parameters; the card is returned detached.
    View rootView = inflater.inflate(R.layout.item_video_card, parent, false);
    int id;
    missingId: {
      // The barrier is required but not stored; removing it from the XML would make every inflate
      // of this card throw.
      id = R.id.barrier_title;
      Barrier titleBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.img_video;
      AppCompatImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.news_cover;
      ShapeableImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.news_thumbnail;
      ShapeableImageView cover = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.news_image_frame;
      FrameLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.news_title_text;
      TextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // A second presence-only check, placed between sub_title and source_icon, so a missing
      // barrier is reported before either of those views.
      id = R.id.subtitle_barrier;
      Barrier subtitleBarrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleBarrier == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ShapeableImageView thumbnail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView duration = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView play = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // avatar, cover and thumbnail are all ShapeableImageView, and title, subtitle and duration
      // are all TextView, so the argument order must match the constructor exactly.
      return new ItemVideoBinding((ConstraintLayout) rootView, icon, divider, avatar, cover,
          container, title, subtitle, thumbnail, duration, play);
    }
    // If only play_icon is absent, every earlier lookup passes and the message ends with
    // id/play_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
