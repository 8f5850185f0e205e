/*
 * Holds the views of a page built on a FrameLayout root: a top action card, an expand text and its
 * content, a list, a progress bar, a loading layout with an image, a nested scrolling container, a
 * standalone scroll bar and a nested scrolling web view. Instances come only from the public
 * constructor, which stores each argument as given. No inflation, ID lookup or null check happens
 * here. getRoot returns the FrameLayout so the holder can be used wherever a ViewBinding is
 * expected.
 */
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

public final class NestedWebPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final TextView fullExpand;

  @NonNull
  public final LinearLayout fullExpandContent;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final AppCompatImageView loadImage;

  @NonNull
  public final NestedScrollingContainer scrollView;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final NestedScrollingNewsWebView webView;

  /**
   * Each parameter has a different declared type, so most argument mix-ups do not compile. The
   * exception is that a MaterialCardView is a FrameLayout and would be accepted as rootView.
   */
  public NestedWebPageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView actionTop, @NonNull TextView fullExpand,
      @NonNull LinearLayout fullExpandContent, @NonNull RecyclerView listContent,
      @NonNull ProgressBar loadProgress, @NonNull ConstraintLayout loadLayout,
      @NonNull AppCompatImageView loadImage, @NonNull NestedScrollingContainer scrollView,
      @NonNull StandaloneScrollBar scrollbar, @NonNull NestedScrollingNewsWebView webView) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.fullExpand = fullExpand;
    this.fullExpandContent = fullExpandContent;
    this.listContent = listContent;
    this.loadProgress = loadProgress;
    this.loadLayout = loadLayout;
    this.loadImage = loadImage;
    this.scrollView = scrollView;
    this.scrollbar = scrollbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
