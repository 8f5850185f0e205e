/*
 * Keeps the views of one news item together in final fields. Construction is the only way in: the
 * caller supplies every view, and the constructor copies each into its field. getRoot returns the
 * root ConstraintLayout that was passed first. Nothing here inflates a layout or searches one.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafeShapeImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds eighteen views of one news item (news_item); all are final and set once in the constructor.
 */
public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionFollow;

  /**
   * actionMore is a ConstraintLayout, not a TextView like actionFollow, so it holds child views
   * rather than being a single label.
   */
  @NonNull
  public final ConstraintLayout actionMore;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ConstraintLayout layoutImage;

  /**
   * line and divider are both plain Views, passed eighth and seventeenth, so swapping them
   * compiles.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView newsContent;

  @NonNull
  public final SafeShapeImageView newsImage;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ShapeableImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final View divider;

  /**
   * viewContainer and webContainer are both FrameLayouts; webContainer is the sixth argument and
   * viewContainer the last.
   */
  @NonNull
  public final FrameLayout viewContainer;

  /**
   * The arguments follow the order in which NewsParagraphAdapter looks the views up in news_item.
   * Many arguments share types (six TextViews, three ConstraintLayouts, two FrameLayouts, two
   * Views), so a shifted argument still compiles and binds the wrong view.
   */
  public NewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionFollow,
      @NonNull ConstraintLayout actionMore,
      @NonNull AppCompatImageView expandIcon,
      @NonNull TextView textLabel,
      @NonNull FrameLayout webContainer,
      @NonNull ConstraintLayout layoutImage,
      @NonNull View line,
      @NonNull CircularProgressIndicator loading,
      @NonNull LottieAnimationView lottieView,
      @NonNull TextView publishTime,
      @NonNull TextView newsContent,
      @NonNull SafeShapeImageView newsImage,
      @NonNull TextView newsTitle,
      @NonNull ShapeableImageView sourceIcon,
      @NonNull TextView sourceName,
      @NonNull View divider,
      @NonNull FrameLayout viewContainer) {
    // The assignments mirror the argument order one for one; adding a view means adding a field,
    // an argument and an assignment, and every caller must pass the view in the matching slot.
    this.rootView = rootView;
    this.actionFollow = actionFollow;
    this.actionMore = actionMore;
    this.expandIcon = expandIcon;
    this.textLabel = textLabel;
    this.webContainer = webContainer;
    this.layoutImage = layoutImage;
    this.line = line;
    this.loading = loading;
    this.lottieView = lottieView;
    this.publishTime = publishTime;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsTitle = newsTitle;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.divider = divider;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
