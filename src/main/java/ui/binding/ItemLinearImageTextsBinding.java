/*
 * Keeps a LinearLayout root with a ShapeableImageView and two TextView fields, title and children.
 * The constructor stores them once and they are read through public fields.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLinearImageTextsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView children;

    /**
     * title precedes children. Both are TextView, so a swap compiles and binds each to the other's
     * view.
     */
    public ItemLinearImageTextsBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView image, @NonNull TextView title, @NonNull TextView children) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.children = children;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
