/*
 * Keeps a LinearLayout root with two TextView fields, text1 and text2, stored once by the
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PairTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Both text arguments are TextView, so their order alone decides which field each view lands
     * in.
     */
    public PairTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
            @NonNull TextView text2) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
