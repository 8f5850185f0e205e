/*
 * Wraps an already inflated view tree that has a ConstraintLayout root. bind looks up the children
 * by ID and stores them in a holder whose getRoot returns that root. Besides the public
 * constructor, bind is the only factory: it checks eight IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root itself is passed as both
 * rootView and contentLayout, so those two fields refer to the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardMetaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView badgeText;

  public CardMetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView nameText, @NonNull Space spacer, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull AppCompatTextView badgeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.spacer = spacer;
    this.dateText = dateText;
    this.timeText = timeText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMetaBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the failing ID,
    // which the message after the block uses.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // This cast runs after only the avatar lookup, so a root of another type fails here with
      // ClassCastException before the later children are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.space_start;
      Space positionSpace = ViewBindings.findChildViewById(rootView, id);
      if (positionSpace == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Field names do not match the layout IDs here: dateText comes from reply_content, timeText
      // from time and badgeText from tag_text. Check these IDs when editing the layout.
      id = R.id.reply_content;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Arguments follow constructor order, and contentLayout appears twice: first as the root and
      // then as the content field.
      return new CardMetaBinding(contentLayout, avatarImage, contentLayout, nameText,
          spacer, dateText, timeText, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
