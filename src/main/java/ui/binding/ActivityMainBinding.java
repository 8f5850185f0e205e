package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the main screen's views. It is built only through the constructor, and getRoot returns the
 * outer root, not the content layout.
 */
public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ViewPager2 pager;

  /**
   * root and content are both ConstraintLayouts, so passing them in the wrong order compiles but
   * breaks getRoot.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull LinearLayout tabs, @NonNull AppCompatImageView back, @NonNull TextView title,
      @NonNull CircularProgressIndicator progress, @NonNull ViewPager2 pager) {
    this.root = root;
    this.content = content;
    this.tabs = tabs;
    this.back = back;
    this.title = title;
    this.progress = progress;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
