/*
 * Holds a FrameLayout root and one TextView; it has only a constructor, so whatever builds it must
 * supply both views.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding2 implements ViewBinding {public final @NonNull FrameLayout root;public final @NonNull TextView textView;public FrameTextBinding2(@NonNull final FrameLayout root,@NonNull final TextView textView){this
.root=root;this.textView=textView;}@Override@NonNull public View getRoot(){return root;}}
