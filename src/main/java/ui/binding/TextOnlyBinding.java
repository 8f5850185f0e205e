/*
 * Inflates the text_only layout, whose root is itself the TextView, and stores that one view in
 * both root and contentView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.R;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * inflate never attaches to parent, which only supplies layout params. requireNonNull throws with
 * "rootView" if inflation returns null, and the cast throws ClassCastException if the root is not
 * a TextView.
 */
public final class TextOnlyBinding implements ViewBinding {public final @NonNull TextView root;public final @NonNull TextView contentView;public TextOnlyBinding(@NonNull final TextView root,@NonNull final TextView contentView){this
.root=root;this.contentView=contentView;}public static @NonNull TextOnlyBinding inflate(@NonNull final LayoutInflater inflater,@Nullable final ViewGroup parent){final View view=inflater.inflate(R.layout.text_only,parent,false);Objects.requireNonNull(view,"rootView");final TextView rootView=(TextView)view;return new TextOnlyBinding(rootView,rootView);}@Override@NonNull public View getRoot(){return root;}}
