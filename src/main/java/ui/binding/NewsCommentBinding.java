/*
 * Binds an already inflated news item view made of a ConstraintLayout root, a hot-comment view, an
 * image, a like-and-share view, a divider, two LinearLayout containers and three text views. It
 * has no inflate method, so callers inflate the layout themselves and pass its root to bind, which
 * looks up each child in order and throws for the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Here missingId is a final int assigned only inside each failure branch, just before its break.
 * Java accepts this because the block never completes normally: it either returns or breaks with
 * missingId set. The label and the variable share a name but live in separate namespaces. Lookups
 * run hot_comment, news_image, like_share_view, divider_line, left_container, right_container,
 * news_title_text, tv_label, tv_third, so if news_image and tv_label are both absent, news_image
 * is reported. firstText, secondText and thirdText share TextView, so only argument position ties
 * them to their ids.
 */
public final class NewsCommentBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull NewsHotCommentView commentView;public final @NonNull AppCompatImageView iconView;public final @NonNull LikeShareView likeShareView;public final @NonNull View divider;public final @NonNull LinearLayout leftContainer;public final @NonNull LinearLayout rightContainer;public final @NonNull TextView firstText;public final @NonNull TextView secondText;public final @NonNull TextView thirdText;public NewsCommentBinding(@NonNull final ConstraintLayout root,@NonNull final NewsHotCommentView commentView,@NonNull final AppCompatImageView iconView,@NonNull final LikeShareView likeShareView,@NonNull final View divider,@NonNull final LinearLayout leftContainer,@NonNull final LinearLayout rightContainer,@NonNull final TextView firstText,@NonNull final TextView secondText,@NonNull final TextView thirdText){this
.root=root;this.commentView=commentView;this.iconView=iconView;this.likeShareView=likeShareView;this.divider=divider;this.leftContainer=leftContainer;this.rightContainer=rightContainer;this.firstText=firstText;this.secondText=secondText;this.thirdText=thirdText;}@Override@NonNull public View getRoot(){return root;}public static @NonNull NewsCommentBinding bind(@NonNull final View rootView){final int missingId;missingId:{final NewsHotCommentView commentView=ViewBindings.findChildViewById(rootView,R.id.hot_comment);if(commentView==null){missingId=R.id.hot_comment;break missingId;}final AppCompatImageView iconView=ViewBindings.findChildViewById(rootView,R.id.news_image);if(iconView==null){missingId=R.id.news_image;break missingId;}final LikeShareView likeShareView=ViewBindings.findChildViewById(rootView,R.id.like_share_view);if(likeShareView==null){missingId=R.id.like_share_view;break missingId;}final View divider=ViewBindings.findChildViewById(rootView,R.id.divider_line);if(divider==null){missingId=R.id.divider_line;break missingId;}final LinearLayout leftContainer=ViewBindings.findChildViewById(rootView,R.id.left_container);if(leftContainer==null){missingId=R.id.left_container;break missingId;}final LinearLayout rightContainer=ViewBindings.findChildViewById(rootView,R.id.right_container);if(rightContainer==null){missingId=R.id.right_container;break missingId;}final TextView firstText=ViewBindings.findChildViewById(rootView,R.id.news_title_text);if(firstText==null){missingId=R.id.news_title_text;break missingId;}final TextView secondText=ViewBindings.findChildViewById(rootView,R.id.tv_label);if(secondText==null){missingId=R.id.tv_label;break missingId;}final TextView thirdText=ViewBindings.findChildViewById(rootView,R.id.tv_third);if(thirdText==null){missingId=R.id.tv_third;break missingId;}return new NewsCommentBinding((ConstraintLayout)rootView,commentView,iconView,likeShareView,divider,leftContainer,rightContainer,firstText,secondText,thirdText);}final String resourceName=rootView.getResources().getResourceName(missingId);throw new NullPointerException("Missing required view with ID: ".concat(resourceName));}}
