/*
 * Creates a view of type V for a given context and supplies its layout hints; the defaults are no
 * offsets, no padding and centered gravity.
 */
package app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface ViewFactory<V extends View> {
    V createView(Context context);

    default float getStartOffset() {
        return 0F;
    }

    default float getEndOffset() {
        return 0F;
    }

    default int getPaddingStart() {
        return 0;
    }

    default int getPaddingEnd() {
        return 0;
    }

    default int getGravity() {
        return Gravity.CENTER;
    }
}
