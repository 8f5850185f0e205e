/*
 * Holds a ConstraintLayout root and nine of its child views as typed final fields; the constructor
 * only stores them, and getRoot returns the root as a ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivNewsImage;

  @NonNull
  public final AppCompatImageView ivNotify;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * A plain View, so only what every View offers, such as click listeners and visibility, is
   * available on it.
   */
  @NonNull
  public final View vNewsClick;

  /**
   * ShapeableImageView is itself an AppCompatImageView, which is an ImageView, so a shaped image
   * can be passed for ivNotify or ivRedDot. The three TextViews can also be swapped. Each of these
   * mix-ups compiles and wires the wrong view.
   */
  public ItemNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivNewsImage, @NonNull AppCompatImageView ivNotify, @NonNull ImageView ivRedDot, @NonNull RelativeLayout rlMore, @NonNull TextView tvContent, @NonNull TextView tvNewsTitle, @NonNull TextView tvTime, @NonNull View vNewsClick) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNewsImage = ivNewsImage;
    this.ivNotify = ivNotify;
    this.ivRedDot = ivRedDot;
    this.rlMore = rlMore;
    this.tvContent = tvContent;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTime = tvTime;
    this.vNewsClick = vNewsClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
