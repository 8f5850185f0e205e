/*
 * Wraps another ViewFactory and delegates view creation to it, while supplying fixed placement:
 * gravity 81, start padding 0, end padding equal to the constructor's yOffset, and both offsets 0.
 */
package ui.layout;

import android.content.Context;
import android.view.View;

import app.view.ViewFactory;

public final class GravityViewSpec implements ViewFactory<View> {
    public final ViewFactory<?> delegate;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final float marginX;
    public final float marginY;

    /**
     * The only constructor fixes every value except the delegate and yOffset, which getPaddingEnd
     * returns.
     */
    public GravityViewSpec(ViewFactory delegate, int yOffset) {
        this.delegate = delegate;
        gravity = 81;
        xOffset = 0;
        this.yOffset = yOffset;
        marginX = 0.0F;
        marginY = 0.0F;
    }

    @Override
    public final View createView(Context context) {
        // The delegate's own placement values are ignored; only its view is used.
        return delegate.createView(context);
    }

    @Override
    public final int getGravity() {
        return gravity;
    }

    @Override
    public final int getPaddingStart() {
        return xOffset;
    }

    @Override
    public final int getPaddingEnd() {
        return yOffset;
    }

    @Override
    public final float getStartOffset() {
        return marginX;
    }

    @Override
    public final float getEndOffset() {
        return marginY;
    }
}
