/*
 * Inflates item_reply_card and wraps its root together with seven of the children it requires. The
 * inflate method looks up nine ids in order; info and space_start must exist but are not stored.
 * Any missing one aborts with a NullPointerException carrying that id's resource name. The row is
 * never attached to parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.ReplyLikeView;

public final class ItemReplyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ReplyLikeView replyLike;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView content;

  /**
   * Filled from the id time.
   */
  @NonNull
  public final TextView date;

  /**
   * Filled from tv_action.
   */
  @NonNull
  public final AppCompatTextView action;

  public ItemReplyBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatar,
      @NonNull ReplyLikeView replyLike, @NonNull TextView name, @NonNull Space spacer,
      @NonNull TextView content, @NonNull TextView date, @NonNull AppCompatTextView action) {
    this.root = root;
    this.avatar = avatar;
    this.replyLike = replyLike;
    this.name = name;
    this.spacer = spacer;
    this.content = content;
    this.date = date;
    this.action = action;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; it only lends layout parameters, and the row is returned unattached so
    // the caller decides where it is added.
    View rootView = inflater.inflate(R.layout.item_reply_card, parent, false);
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.reply_like;
      ReplyLikeView replyLike = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (replyLike == null) {
        break missingId;
      }

      // A presence check only; no field keeps info, yet its absence fails the whole inflate.
      id = R.id.info;
      LinearLayout info = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // space_start and spacer are both Space views, and both must exist, but only spacer reaches
      // the binding.
      id = R.id.space_start;
      Space space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView content = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.time;
      TextView date = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView action = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // name, content and date are all TextView, so an argument swap among them would compile; the
      // order must match the constructor.
      return new ItemReplyBinding((ConstraintLayout) rootView, avatar, replyLike, name, spacer,
          content, date, action);
    }
    // If every view through reply_content exists but time does not, id holds time and the message
    // ends with id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
