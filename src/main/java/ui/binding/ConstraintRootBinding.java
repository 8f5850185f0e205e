package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps only a root ConstraintLayout. getRoot returns it, and there are no child views to reach.
 */
public final class ConstraintRootBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public ConstraintRootBinding(@NonNull final ConstraintLayout root){this
.root=root;}@Override@NonNull public View getRoot(){return root;}}
