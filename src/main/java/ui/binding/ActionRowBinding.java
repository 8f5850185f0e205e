/*
 * Holds the eight views of the action_row layout: the root ConstraintLayout plus two images, four
 * texts and a divider. inflate builds the view tree from R.layout.action_row, looks up the seven
 * children by id in a fixed order and passes them to the constructor. getRoot hands the root back
 * to callers. Every field is final, so a binding describes one inflated row for its whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ShapeableImageView leftImage;

  @NonNull
  public final ShapeableImageView rightImage;

  @NonNull
  public final View dividerView;

  /**
   * The arguments start with the two images, then actionText, which differs from the field order;
   * leftImage and rightImage share a type, as do the three TextViews, so swapping them compiles
   * and binds the wrong view.
   */
  public ActionRowBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView leftImage,
      @NonNull ShapeableImageView rightImage, @NonNull AppCompatTextView actionText,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The false argument keeps the new root out of parent, and nothing here adds it later, so the
    // caller must attach it; with parent null, the root's layout_ attributes have no parent to
    // build params from and are dropped.
    View rootView = inflater.inflate(R.layout.action_row, parent, false);
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the child just searched; e.g. if
    // both images are found but actionText is not, the third break fires with id equal to
    // R.id.actionText and no later child is searched.
    missingId: {
      id = R.id.leftImage;
      ShapeableImageView leftImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ShapeableImageView rightImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.actionText;
      AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActionRowBinding((ConstraintLayout) rootView, leftImage, rightImage, actionText,
          firstText, secondText, thirdText, dividerView);
    }
    // getResourceName returns the package:type/entry form, so a missing firstText gives a message
    // ending in id/firstText after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
