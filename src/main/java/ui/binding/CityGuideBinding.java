/*
 * Holds a ConstraintLayout root and five of its child views as typed final fields; the constructor
 * only stores them, and getRoot returns the root as a ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final View decorView1;

  @NonNull
  public final View decorView2;

  /**
   * Three TextViews and two Views sit side by side here, so a swapped pair compiles and wires the
   * wrong view; nothing checks that they belong to rootView.
   */
  public CityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk, @NonNull TextView cityText, @NonNull TextView locationText, @NonNull View decorView1, @NonNull View decorView2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cityText = cityText;
    this.locationText = locationText;
    this.decorView1 = decorView1;
    this.decorView2 = decorView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
