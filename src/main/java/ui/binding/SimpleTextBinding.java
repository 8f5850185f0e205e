package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one TextView inside a root ConstraintLayout. getRoot returns the layout, not the text
 * view.
 */
public final class SimpleTextBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull TextView textView;public SimpleTextBinding(@NonNull final ConstraintLayout root,@NonNull final TextView textView){this
.root=root;this.textView=textView;}@Override@NonNull public View getRoot(){return root;}}
