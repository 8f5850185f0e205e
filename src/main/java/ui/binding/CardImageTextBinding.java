package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * An image and a title inside a CardView root. getRoot returns the CardView itself, not the views
 * within it.
 */
public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ShapeableImageView imageContent;

    @NonNull
    public final TextView title;

    public CardImageTextBinding(@NonNull CardView rootView,
            @NonNull ShapeableImageView imageContent, @NonNull TextView title) {
        this.rootView = rootView;
        this.imageContent = imageContent;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
