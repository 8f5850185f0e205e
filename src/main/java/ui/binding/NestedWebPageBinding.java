package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import com.telrenia.android.localnews.widget.webview.NestedScrollingContainer;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;

/**
 * Holds a page where a web view scrolls inside a nested-scrolling container alongside a list; the
 * root is a FrameLayout.
 */
public final class NestedWebPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final NestedScrollingContainer scrollContainer;

  @NonNull
  public final StandaloneScrollBar scrollBar;

  @NonNull
  public final NestedScrollingNewsWebView webView;

  /**
   * Every argument has a distinct type, so the compiler rejects a swapped order. Nothing checks
   * that the views belong to rootView.
   */
  public NestedWebPageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView headerCard, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerList,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout bodyLayout,
      @NonNull AppCompatImageView backImage, @NonNull NestedScrollingContainer scrollContainer,
      @NonNull StandaloneScrollBar scrollBar, @NonNull NestedScrollingNewsWebView webView) {
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
    this.progressBar = progressBar;
    this.bodyLayout = bodyLayout;
    this.backImage = backImage;
    this.scrollContainer = scrollContainer;
    this.scrollBar = scrollBar;
    this.webView = webView;
  }

  /**
   * Returns the FrameLayout, not the scroll container or web view, so attaching the root attaches
   * the whole page.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
