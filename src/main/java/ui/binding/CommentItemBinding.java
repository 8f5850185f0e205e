/*
 * Inflates or binds the comment row layout and wraps its ConstraintLayout root and five child
 * views in one object. inflate always inflates detached, optionally adds the root to the parent,
 * then calls bind. bind looks up each child by id in a fixed order and either builds the binding
 * or throws for the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.CommentLikeView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one comment row: an avatar image, a like view and three text views. nameText, avatarText
 * and time share TextView, so they must be passed in exactly this constructor order.
 */
public final class CommentItemBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull ShapeableImageView avatarImage;public final @NonNull CommentLikeView likeView;public final @NonNull TextView nameText;public final @NonNull TextView avatarText;public final @NonNull TextView time;public CommentItemBinding(@NonNull final ConstraintLayout root,@NonNull final ShapeableImageView avatarImage,@NonNull final CommentLikeView likeView,@NonNull final TextView nameText,@NonNull final TextView avatarText,@NonNull final TextView time){this
.root=root;this.avatarImage=avatarImage;this.likeView=likeView;this.nameText=nameText;this.avatarText=avatarText;this.time=time;}@Override@NonNull public View getRoot(){return root;}

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachToRoot, so the root returned is the layout's own root
   * and never the parent. Attaching happens afterwards through addView, so a true attachToParent
   * needs a non-null parent.
   */
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so when a lookup returns null and breaks out of the
   * labelled block, id still names the view that was missing.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.like_view;
      CommentLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }
      id = R.id.name_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.content_view;
      // avatarText is looked up with the content_view id.
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }
      id = R.id.time_view;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-id error.
      return new CommentItemBinding((ConstraintLayout) rootView, avatarImage, likeView, nameText, avatarText, time);
    }
    // Reached only by a break. The id becomes its full resource name for the message. Example: if
    // like_view is absent, the image_view lookup passes, id is left at like_view, and that name is
    // reported while the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
