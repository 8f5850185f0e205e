/*
 * Holds a ConstraintLayout row with a title, an editable input, an icon, a LinearLayout container
 * and a divider view; the constructor is the only way to set them.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * divider is declared second among the fields but is the last constructor argument. Assignments go
 * by parameter name, so the declaration order has no effect on which view lands in which field.
 */
public final class InputRowBinding implements ViewBinding {public final @NonNull ConstraintLayout root;public final @NonNull View divider;public final @NonNull TextView titleView;public final @NonNull EditText inputView;public final @NonNull AppCompatImageView iconView;public final @NonNull LinearLayout container;public InputRowBinding(@NonNull final ConstraintLayout root,@NonNull final TextView titleView,@NonNull final EditText inputView,@NonNull final AppCompatImageView iconView,@NonNull final LinearLayout container,@NonNull final View divider){this
.root=root;this.titleView=titleView;this.inputView=inputView;this.iconView=iconView;this.container=container;this.divider=divider;}@Override@NonNull public View getRoot(){return root;}}
