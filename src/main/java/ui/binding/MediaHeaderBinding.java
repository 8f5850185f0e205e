/*
 * Holds a LinearLayout root and thirteen of its child views as typed final fields; the constructor
 * only stores them, and getRoot returns the root as a LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class MediaHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout blockContainer;

  /**
   * Typed as a LinearLayout rather than a TextView or Button, so only View and ViewGroup methods
   * are available on it.
   */
  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView homeUrlText;

  @NonNull
  public final TextView mediaNameText;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView followIcon;

  /**
   * Slips in the order compile here: there are seven TextViews, three LinearLayouts counting the
   * root, and three ImageView slots that a ShapeableImageView also fits (bgImage, avatar,
   * followIcon). Swapping aboutText with aboutLabel, for example, shows the label where the text
   * belongs.
   */
  public MediaHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage, @NonNull ShapeableImageView avatar, @NonNull LinearLayout blockContainer, @NonNull LinearLayout followButton, @NonNull TextView aboutText, @NonNull TextView aboutLabel, @NonNull TextView contactText, @NonNull TextView contactLabel, @NonNull TextView followText, @NonNull TextView homeUrlText, @NonNull TextView mediaNameText, @NonNull View separator, @NonNull ImageView followIcon) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.avatar = avatar;
    this.blockContainer = blockContainer;
    this.followButton = followButton;
    this.aboutText = aboutText;
    this.aboutLabel = aboutLabel;
    this.contactText = contactText;
    this.contactLabel = contactLabel;
    this.followText = followText;
    this.homeUrlText = homeUrlText;
    this.mediaNameText = mediaNameText;
    this.separator = separator;
    this.followIcon = followIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
