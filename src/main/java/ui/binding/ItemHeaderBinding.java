/*
 * Checks that a header view tree has its four expected children and wraps only the root
 * ConstraintLayout. bind is the sole factory: it searches for question_expected, question_more,
 * question_subtitle and question_user_icon in turn. It throws on the first that is absent, and
 * otherwise builds a binding whose one field is the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // The children are only checked for presence; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.question_expected;
      TextView questionExpected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionExpected == null) {
        break missingId;
      }

      id = R.id.question_more;
      AppCompatImageView questionMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionMore == null) {
        break missingId;
      }

      id = R.id.question_subtitle;
      TextView questionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionSubtitle == null) {
        break missingId;
      }

      id = R.id.question_user_icon;
      AppCompatImageView questionUserIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionUserIcon == null) {
        break missingId;
      }

      // The four found views are dropped here, so callers that need them must look them up again
      // from getRoot.
      return new ItemHeaderBinding((ConstraintLayout) rootView);
    }
    // If question_more is absent, id still holds R.id.question_more and the message ends with
    // id/question_more after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
