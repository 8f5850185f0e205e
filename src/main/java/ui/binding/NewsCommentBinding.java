package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a news row with a hot comment, a like-share view, two containers and three texts. bind
 * looks up each child by id in a fixed order and stops at the first one findChildViewById cannot
 * find. The labelled block records that id, and its resource name goes into a
 * NullPointerException, so only the first missing view is reported. Children are searched under
 * rootView. rootView itself must be a ConstraintLayout, or the final cast throws
 * ClassCastException. Nothing is built unless all nine children are found.
 */
public final class NewsCommentBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull NewsHotCommentView commentView;public final @NonNull AppCompatImageView iconView;public final @NonNull LikeShareView likeShareView;public final @NonNull View divider;public final @NonNull LinearLayout leftContainer;public final @NonNull LinearLayout rightContainer;public final @NonNull TextView firstText;public final @NonNull TextView secondText;public final @NonNull TextView thirdText;public NewsCommentBinding(@NonNull final ConstraintLayout root,@NonNull final NewsHotCommentView commentView,@NonNull final AppCompatImageView iconView,@NonNull final LikeShareView likeShareView,@NonNull final View divider,@NonNull final LinearLayout leftContainer,@NonNull final LinearLayout rightContainer,@NonNull final TextView firstText,@NonNull final TextView secondText,@NonNull final TextView thirdText){this
.root=root;this.commentView=commentView;this.iconView=iconView;this.likeShareView=likeShareView;this.divider=divider;this.leftContainer=leftContainer;this.rightContainer=rightContainer;this.firstText=firstText;this.secondText=secondText;this.thirdText=thirdText;}@Override@NonNull public View getRoot(){return root;}public static @NonNull NewsCommentBinding bind(@NonNull final View rootView){final int missingId;missingId:{final NewsHotCommentView commentView=ViewBindings.findChildViewById(rootView,2131362341);if(commentView==null){missingId=2131362341;break missingId;}final AppCompatImageView iconView=ViewBindings.findChildViewById(rootView,2131362287);if(iconView==null){missingId=2131362287;break missingId;}final LikeShareView likeShareView=ViewBindings.findChildViewById(rootView,2131362542);if(likeShareView==null){missingId=2131362542;break missingId;}final View divider=ViewBindings.findChildViewById(rootView,2131362260);if(divider==null){missingId=2131362260;break missingId;}final LinearLayout leftContainer=ViewBindings.findChildViewById(rootView,2131362560);if(leftContainer==null){missingId=2131362560;break missingId;}final LinearLayout rightContainer=ViewBindings.findChildViewById(rootView,2131362569);if(rightContainer==null){missingId=2131362569;break missingId;}final TextView firstText=ViewBindings.findChildViewById(rootView,2131362926);if(firstText==null){missingId=2131362926;break missingId;}final TextView secondText=ViewBindings.findChildViewById(rootView,2131362428);if(secondText==null){missingId=2131362428;break missingId;}final TextView thirdText=ViewBindings.findChildViewById(rootView,2131363610);if(thirdText==null){missingId=2131363610;break missingId;}return new NewsCommentBinding((ConstraintLayout)rootView,commentView,iconView,likeShareView,divider,leftContainer,rightContainer,firstText,secondText,thirdText);}final String resourceName=rootView.getResources().getResourceName(missingId);throw new NullPointerException("Missing required view with ID: ".concat(resourceName));}}
