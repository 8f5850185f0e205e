/*
 * Binds an already inflated news item whose root is a RelativeLayout. It collects two dividers,
 * five frames with five header images, a cover image, a type icon, an overlay view, and the title,
 * summary, source, time, count and category texts. bind looks up twenty-eight IDs one after
 * another and returns a holder only when all of them are present. The first absent ID ends the
 * search and is reported in a NullPointerException. Several fields take their view from an ID
 * whose name differs from the field, so the mapping in bind is the reference when the layout
 * changes.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class NewsItemBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * frameOne through frameFive come from frame_one through frame_five, in that order.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final ImageView ivHeader1;

  @NonNull
  public final ImageView ivHeader2;

  @NonNull
  public final ImageView ivHeader3;

  @NonNull
  public final ImageView ivHeader4;

  @NonNull
  public final ImageView ivHeader5;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView categoryText;

  public NewsItemBinding3(@NonNull RelativeLayout rootView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour,
      @NonNull FrameLayout frameFive, @NonNull ImageView ivHeader1, @NonNull ImageView ivHeader2,
      @NonNull ImageView ivHeader3, @NonNull ImageView ivHeader4, @NonNull ImageView ivHeader5,
      @NonNull ShapeableImageView coverImage, @NonNull ImageView ivType,
      @NonNull View overlayView, @NonNull TextView titleText, @NonNull TextView summaryText,
      @NonNull TextView sourceText, @NonNull TextView timeText, @NonNull TextView commentCountText,
      @NonNull TextView likeCountText, @NonNull TextView shareCountText,
      @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.ivHeader1 = ivHeader1;
    this.ivHeader2 = ivHeader2;
    this.ivHeader3 = ivHeader3;
    this.ivHeader4 = ivHeader4;
    this.ivHeader5 = ivHeader5;
    this.coverImage = coverImage;
    this.ivType = ivType;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.sourceText = sourceText;
    this.timeText = timeText;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
    this.shareCountText = shareCountText;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything: every child must already exist below rootView and is found with
   * ViewBindings.findChildViewById.
   */
  @NonNull
  public static NewsItemBinding3 bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before every lookup, so a break leaves it on the failing ID. For example,
    // if frame_three and image_two are both absent, the search stops at frame_three and its name
    // goes into the message. image_two is never looked up.
    missingId: {
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frame_four;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.frame_five;
      FrameLayout frameFive = ViewBindings.findChildViewById(rootView, id);
      if (frameFive == null) {
        break missingId;
      }

      // The header images come from image_one through image_five and map in order to ivHeader1
      // through ivHeader5. They are separate from the five frames looked up above.
      id = R.id.image_one;
      ImageView ivHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader1 == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView ivHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader2 == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView ivHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader3 == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView ivHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader4 == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView ivHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader5 == null) {
        break missingId;
      }

      // coverImage is the iv_news_image view and must be a ShapeableImageView; the typed
      // assignment throws ClassCastException for any other view type with this ID.
      id = R.id.iv_news_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.copyright_image;
      AppCompatImageView copyrightImage = ViewBindings.findChildViewById(rootView, id);
      if (copyrightImage == null) {
        break missingId;
      }

      // ivType is read from news_image, a different ID from the iv_news_image used for coverImage.
      // Keep the two apart when editing the layout.
      id = R.id.news_image;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // overlayView is bound to divider_line, while the two divider fields come from top_divider
      // and bottom_divider.
      id = R.id.divider_line;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.subhead_text;
      TextView subheadText = ViewBindings.findChildViewById(rootView, id);
      if (subheadText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView showTitleText = ViewBindings.findChildViewById(rootView, id);
      if (showTitleText == null) {
        break missingId;
      }

      // titleText is read from news_title_main.
      id = R.id.news_title_main;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      // timeText uses the time_label ID.
      id = R.id.time_label;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The three count texts follow one pattern: comment_count_text, like_count_text and
      // share_count_text map to the matching fields, and any of them being absent stops the bind.
      id = R.id.comment_count_text;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.share_count_text;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // category_text is the last lookup, so it is reported only when every earlier ID was found.
      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // Arguments follow constructor order, with twenty-three views after the root. Many share the
      // TextView, ImageView or FrameLayout type, so a swapped pair compiles and shows up only as
      // content in the wrong view. The root is cast last, and a root other than a RelativeLayout
      // throws ClassCastException.
      return new NewsItemBinding3((RelativeLayout) rootView, topDivider, bottomDivider, frameOne,
          frameTwo, frameThree, frameFour, frameFive, ivHeader1, ivHeader2, ivHeader3, ivHeader4,
          ivHeader5, coverImage, ivType, overlayView, titleText, summaryText, sourceText,
          timeText, commentCountText, likeCountText, shareCountText, categoryText);
    }
    // getResourceName gives the full resource name of the failing ID. The thrown
    // NullPointerException carries it, so a crash report points to the absent layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
