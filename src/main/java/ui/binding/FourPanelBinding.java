package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root plus three panels make four ConstraintLayouts. getRoot() returns only the outer one,
 * and the shared type lets swapped panel arguments compile.
 */
public final class FourPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ConstraintLayout panelThree;

  public FourPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelTwo, @NonNull ConstraintLayout panelThree) {
    this.rootView = rootView;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
