package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.ShareItemToImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a card with seven ShareItemToImageView items, a cover image and a progress bar under a
 * ConstraintLayout root. The seven items share one type, so only the constructor's argument order
 * ties each field to its view. A swap compiles and goes unnoticed until run time.
 */
public final class ShareImageBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull CardView cardView;public final @NonNull ShareItemToImageView wechatImage;public final @NonNull ShareItemToImageView momentsImage;public final @NonNull ShareItemToImageView weiboImage;public final @NonNull ShareItemToImageView qqImage;public final @NonNull ShareItemToImageView qzoneImage;public final @NonNull ShareItemToImageView facebookImage;public final @NonNull ShareItemToImageView twitterImage;public final @NonNull AppCompatImageView coverView;public final @NonNull ProgressBar progressBar;public ShareImageBinding(@NonNull final ConstraintLayout root,@NonNull final CardView cardView,@NonNull final ShareItemToImageView wechatImage,@NonNull final ShareItemToImageView momentsImage,@NonNull final ShareItemToImageView weiboImage,@NonNull final ShareItemToImageView qqImage,@NonNull final ShareItemToImageView qzoneImage,@NonNull final ShareItemToImageView facebookImage,@NonNull final ShareItemToImageView twitterImage,@NonNull final AppCompatImageView coverView,@NonNull final ProgressBar progressBar){this
.root=root;this.cardView=cardView;this.wechatImage=wechatImage;this.momentsImage=momentsImage;this.weiboImage=weiboImage;this.qqImage=qqImage;this.qzoneImage=qzoneImage;this.facebookImage=facebookImage;this.twitterImage=twitterImage;this.coverView=coverView;this.progressBar=progressBar;}@Override@NonNull public View getRoot(){return root;}}
