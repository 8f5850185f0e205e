package ui.binding;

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
 * Holds a search bar (back, input, clear), a list container, the list and an empty-state text.
 * backButton and clearButton share a type. Swapping them in the constructor compiles but wires the
 * buttons the wrong way round.
 */
public final class SearchListBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull LinearLayout container;public final @NonNull RecyclerView listView;public final @NonNull AppCompatImageView backButton;public final @NonNull EditText searchInput;public final @NonNull AppCompatImageView clearButton;public final @NonNull TextView emptyView;public SearchListBinding(@NonNull final ConstraintLayout root,@NonNull final AppCompatImageView backButton,@NonNull final EditText searchInput,@NonNull final AppCompatImageView clearButton,@NonNull final LinearLayout container,@NonNull final RecyclerView listView,@NonNull final TextView emptyView){this
.root=root;this.backButton=backButton;this.searchInput=searchInput;this.clearButton=clearButton;this.container=container;this.listView=listView;this.emptyView=emptyView;}@Override@NonNull public View getRoot(){return root;}}
