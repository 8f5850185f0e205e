/*
 * Holds direct references to six views of an action bar layout so callers reach them without
 * lookups. The object is built only through its constructor, which takes views that are already
 * found, and getRoot hands back the LinearLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * Arguments arrive in a different order from the fields. avatarImage and thumbnailImage share a
   * type and sit side by side, so swapping them compiles without complaint.
   */
  public ActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat actionsLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ShapeableImageView thumbnailImage, @NonNull AppCompatImageView badgeIcon,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.badgeIcon = badgeIcon;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
