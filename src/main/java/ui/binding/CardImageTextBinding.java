/*
 * Holds direct references to the views of a card whose root is a CardView, so callers reach its
 * image and text through final fields instead of repeated lookups.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    /**
     * Nothing is looked up here; the caller passes views already found in one inflated tree, and
     * each is stored as given.
     */
    public CardImageTextBinding(@NonNull CardView rootView,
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
