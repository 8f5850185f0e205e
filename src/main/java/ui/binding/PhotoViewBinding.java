/*
 * Holds a root FrameLayout, a SafePhotoView, a CircularProgressIndicator and an inner FrameLayout,
 * all supplied by the caller; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafePhotoView;

import androidx.viewbinding.ViewBinding;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final SafePhotoView photoView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * photoContainer is the last argument, not the second; it shares FrameLayout with rootView, so
   * swapping the two compiles.
   */
  public PhotoViewBinding(@NonNull FrameLayout rootView, @NonNull SafePhotoView photoView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull FrameLayout photoContainer) {
    this.rootView = rootView;
    this.photoContainer = photoContainer;
    this.photoView = photoView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
