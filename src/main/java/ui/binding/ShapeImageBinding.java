/*
 * Holds a root LinearLayout and one SafeShapeImageView, both supplied by the caller and kept in
 * final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.SafeShapeImageView;

import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding implements ViewBinding {
  /**
   * The root field is named rootLayout here; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SafeShapeImageView shapeImage;

  public ShapeImageBinding(@NonNull LinearLayout rootLayout, @NonNull SafeShapeImageView shapeImage) {
    this.rootLayout = rootLayout;
    this.shapeImage = shapeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
