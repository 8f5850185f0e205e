/*
 * Inflates or binds the search_list layout, a ConstraintLayout holding a back button, a text
 * input, a clear button, a LinearLayout container, a RecyclerView and an empty-state text view.
 * inflate hands the new root to bind, which finds the six children by id in a fixed order and
 * either builds the binding or throws, naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * backButton and clearButton share AppCompatImageView, so only the constructor's argument order
 * keeps them apart; bind passes them in the order the constructor declares.
 */
public final class SearchListBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull LinearLayout container;public final @NonNull RecyclerView rvCityList;public final @NonNull AppCompatImageView backButton;public final @NonNull EditText inputCityKey;public final @NonNull AppCompatImageView clearButton;public final @NonNull TextView tvEmptyView;public SearchListBinding(@NonNull final ConstraintLayout root,@NonNull final AppCompatImageView backButton,@NonNull final EditText inputCityKey,@NonNull final AppCompatImageView clearButton,@NonNull final LinearLayout container,@NonNull final RecyclerView rvCityList,@NonNull final TextView tvEmptyView){this
.root=root;this.backButton=backButton;this.inputCityKey=inputCityKey;this.clearButton=clearButton;this.container=container;this.rvCityList=rvCityList;this.tvEmptyView=tvEmptyView;}@Override@NonNull public View getRoot(){return root;}

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; a true attachToParent is handled by addView and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to the id being searched, so a break leaves it pointing at the
    // missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.input_city_key;
      EditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }
      id = R.id.clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }
      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchListBinding((ConstraintLayout) rootView, backButton, inputCityKey, clearButton, container, rvCityList, tvEmptyView);
    }
    // Example: if container and tv_empty_view are both absent, the lookups stop at container, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
