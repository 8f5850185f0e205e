package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView listView;

  /**
   * Both fields are final and set only here; the binding never replaces headerContainer or
   * listView afterwards.
   */
  public ListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
