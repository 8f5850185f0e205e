package ui.binding;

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
.root=root;this.imageView=imageView;this.likeView=likeView;this.nameView=nameView;this.contentView=contentView;this.timeView=timeView;}@Override@NonNull public View getRoot(){return root;}}
