/*
 * Wraps the views of the activity_image_viewer layout in typed final fields, so callers do not
 * repeat id lookups. inflate builds the layout and passes its root to bind. bind finds six
 * required children by id, stops at the first one that is missing, and hands the rest, with the
 * root, to the constructor. getRoot returns the root that was given to the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.R;

/**
 * Holds the image viewer's views (activity_image_viewer): the pager of pictures, the close and
 * download actions, the download icon and spinner, and the page title.
 */
public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final LinearLayout actionDownload;

  @NonNull
  public final AppCompatImageView icLoad;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView title;

  /**
   * Stores each view as given and checks nothing; bind is the path that guarantees that every
   * argument was actually found in the layout.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView actionClose,
      @NonNull LinearLayout actionDownload, @NonNull AppCompatImageView icLoad,
      @NonNull CircularProgressIndicator loading, @NonNull ViewPager2 pager,
      @NonNull TextView title) {
    this.root = root;
    this.actionClose = actionClose;
    this.actionDownload = actionDownload;
    this.icLoad = icLoad;
    this.loading = loading;
    this.pager = pager;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, so bind receives the right view; parent still supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found; lookups run in this order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.action_close;
      // findChildViewById searches the children of rootView, and its result takes the type of the
      // variable, so a child of another class under this id fails at assignment rather than
      // returning null.
      AppCompatImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.action_download;
      LinearLayout actionDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionDownload == null) {
        break missingId;
      }
      id = R.id.ic_load;
      AppCompatImageView icLoad = ViewBindings.findChildViewById(rootView, id);
      if (icLoad == null) {
        break missingId;
      }
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed; the cast requires the layout's top view to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivityMainBinding((ConstraintLayout) rootView, actionClose, actionDownload,
          icLoad, loading, pager, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a layout that
    // lacks ic_load while action_close and action_download exist yields a message ending in
    // id/ic_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
