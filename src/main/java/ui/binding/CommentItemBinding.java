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
 * Holds one comment row: an avatar image, a like view and three text views. nameView, contentView
 * and timeView share TextView, so they must be passed in exactly this constructor order.
 */
public final class CommentItemBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull ShapeableImageView imageView;public final @NonNull CommentLikeView likeView;public final @NonNull TextView nameView;public final @NonNull TextView contentView;public final @NonNull TextView timeView;public CommentItemBinding(@NonNull final ConstraintLayout root,@NonNull final ShapeableImageView imageView,@NonNull final CommentLikeView likeView,@NonNull final TextView nameView,@NonNull final TextView contentView,@NonNull final TextView timeView){this
.root=root;this.imageView=imageView;this.likeView=likeView;this.nameView=nameView;this.contentView=contentView;this.timeView=timeView;}@Override@NonNull public View getRoot(){return root;}

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.like_view;
      CommentLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      return new CommentItemBinding((ConstraintLayout) rootView, imageView, likeView, nameView, contentView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
