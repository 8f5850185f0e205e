/*
 * Wraps a ConstraintLayout root together with a nested ItemActionBinding, so callers reach the
 * inner layout's views through contentBinding rather than through fields of their own here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentWrapperBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull ItemActionBinding contentBinding;public ContentWrapperBinding(@NonNull final ConstraintLayout root,@NonNull final ItemActionBinding contentBinding){this
.root=root;this.contentBinding=contentBinding;}@Override@NonNull public View getRoot(){return root;}}
