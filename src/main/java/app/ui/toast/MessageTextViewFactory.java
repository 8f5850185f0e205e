/*
 * Supplies a ViewFactory for a toast layout, returning a fresh TextView on each call with colours
 * from resources and sizes scaled to the context's display metrics.
 */
package app.ui.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.ViewFactory;

import androidx.core.content.ContextCompat;
import com.telrenia.android.localnews.R;

/** Builds the message view: a rounded, elevated TextView. */
public final class MessageTextViewFactory implements ViewFactory {
    @Override
    public final View createView(Context context) {
        TextView textView = new TextView(context);
        // Uses android.R.id.message so code holding the parent can find this view by the standard
        // id.
        textView.setId(android.R.id.message);
        // bottom | center_horizontal
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(ContextCompat.getColor(context, R.color.toast_text));
        // 16sp is converted to pixels and set in pixel units, which gives the same size as setting
        // 16 in sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, context.getResources().getDisplayMetrics()));
        // Unit 1 is dip, so 24dp and 12dp become pixels, truncated by the int cast; at density 2.0
        // that is 48 and 24 pixels.
        int horizontalPadding = (int) TypedValue.applyDimension(1, 24.0f, context.getResources().getDisplayMetrics());
        int verticalPadding = (int) TypedValue.applyDimension(1, 12.0f, context.getResources().getDisplayMetrics());
        textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.toast_background));
        // The 26dp corner radius and the 3dp Z elevation also scale with density; at 2.0 they
        // become 52 and 6 pixels.
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(1, 26.0f, context.getResources().getDisplayMetrics()));
        textView.setBackground(gradientDrawable);
        textView.setZ(TypedValue.applyDimension(1, 3.0f, context.getResources().getDisplayMetrics()));
        return textView;
    }
}
