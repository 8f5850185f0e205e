/*
 * Keeps a LinearLayout row root with a ShapeableImageView and two TextView fields, all stored once
 * by the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageTwoTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * subtitle comes before title here. Both are TextView, so swapping them compiles and puts each
     * text in the other's view.
     */
    public ItemImageTwoTextBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView avatar, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
