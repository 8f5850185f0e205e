/*
 * Inflates the profile_card layout and binds a card, icon, container, avatar, badge and three
 * texts under a ConstraintLayout root. The single inflate method both inflates the layout and
 * looks up each child by ID in a fixed order. At the first missing child it throws a
 * NullPointerException that names that ID. Several fields come from IDs with different names, so
 * the IDs in inflate decide which view each field holds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes card, icon, container, avatar, badge, title, subtitle, count, which
   * differs from the field order; inflate passes its arguments in this order.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView badge,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView count) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.container = container;
    this.avatar = avatar;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.count = count;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, without parent layout params, and is never
    // attached here.
    View root = inflater.inflate(R.layout.profile_card, null, false);
    int id;
    missingId: {
      // The card field is filled from the view with ID R.id.action_close. As with every lookup
      // here, a null result breaks out with id left at that ID.
      id = R.id.action_close;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon_badge;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_text;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.news_cover;
      // avatar comes from R.id.news_cover, and badge comes from R.id.news_thumbnail below.
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.news_thumbnail;
      ShapeableImageView badge = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.news_title_text;
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens before the last three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if those children are missing.
      ConstraintLayout rootView = (ConstraintLayout) root;

      // Required by the layout but not bound to a field.
      id = R.id.title;
      TextView title_ = (TextView) ViewBindings.findChildViewById(root, id);
      if (title_ == null) {
        break missingId;
      }

      id = R.id.notice_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      // count is filled from the R.id.time_text view.
      TextView count = (TextView) ViewBindings.findChildViewById(root, id);
      if (count == null) {
        break missingId;
      }

      return new ProfileCardBinding(rootView, card, icon, container, avatar, badge,
          title, subtitle, count);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
