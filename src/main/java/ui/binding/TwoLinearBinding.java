package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * root and container are both LinearLayout. getRoot returns the outer one, so swapping them
 * attaches the wrong view.
 */
public final class TwoLinearBinding implements ViewBinding {public final @NonNull LinearLayout root;public final @NonNull LinearLayout container;public TwoLinearBinding(@NonNull final LinearLayout root,@NonNull final LinearLayout container){this
.root=root;this.container=container;}@Override@NonNull public View getRoot(){return root;}}
