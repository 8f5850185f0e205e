/*
 * Binds the item_news_card layout: an image, two icons, a title and subtitle text, and a divider
 * under a ConstraintLayout root. inflate creates the tree and can add it to a parent, then hands
 * it to bind. bind looks up each child by ID in a fixed order and builds the binding only when all
 * six are present. Otherwise it throws a NullPointerException naming the first missing ID's
 * resource, so no field is ever null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * divider is the last argument although it is the second field. badge and icon are both
     * AppCompatImageView, and subtitleText and titleText are both AppCompatTextView, so a swap
     * within either pair compiles.
     */
    public ItemNewsCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView badge, @NonNull ShapeableImageView image,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.badge = badge;
        this.divider = divider;
        this.image = image;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout params are not shaped by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView attaches afterwards, because inflate with true would
    // return the parent and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.item_news_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first absent child. If badge and
    // image are found but icon is not, the exception names icon.
    missingId: {
      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      return new ItemNewsCardBinding((ConstraintLayout) rootView, badge, image, icon, subtitleText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
