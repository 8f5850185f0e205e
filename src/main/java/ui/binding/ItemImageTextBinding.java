/*
 * Keeps the views of an item row whose root is a ConstraintLayout: a ShapeableImageView and a
 * TextView. The constructor stores both once, they are exposed as public final fields, and getRoot
 * returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    public ItemImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
