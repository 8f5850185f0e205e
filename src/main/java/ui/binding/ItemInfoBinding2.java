/*
 * Binds the item_info2 layout. inflate builds the view tree and can add it to a parent, then bind
 * finds six children by ID and wraps them with the ConstraintLayout root. bind can also be called
 * on a view inflated elsewhere. When a child is absent, bind throws a NullPointerException
 * carrying that child's resource name rather than returning a partly filled binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView lable;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    @NonNull
    public final View actionInstall;

    @NonNull
    public final View actionNextTime;

    /**
     * Argument order is lable, line, title, value, then the two action views. With three TextView
     * and two View parameters, a misordered call still compiles.
     */
    public ItemInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView lable,
            @NonNull LinearLayout line, @NonNull TextView title, @NonNull TextView value,
            @NonNull View actionInstall, @NonNull View actionNextTime) {
        this.rootView = rootView;
        this.actionInstall = actionInstall;
        this.actionNextTime = actionNextTime;
        this.lable = lable;
        this.line = line;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ItemInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attachToRoot false and attaching is done by addView below. This way the
    // value handed to bind is the item view itself, whereas inflate with attachToRoot true returns
    // the parent.
    View root = inflater.inflate(R.layout.item_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first child not found. With lable
    // and line present but title absent, the message names title.
    missingId: {
      id = R.id.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }
      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      id = R.id.action_install;
      View actionInstall = ViewBindings.findChildViewById(rootView, id);
      if (actionInstall == null) {
        break missingId;
      }
      id = R.id.action_next_time;
      View actionNextTime = ViewBindings.findChildViewById(rootView, id);
      if (actionNextTime == null) {
        break missingId;
      }
      return new ItemInfoBinding2((ConstraintLayout) rootView, lable, line, title, value,
          actionInstall, actionNextTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
