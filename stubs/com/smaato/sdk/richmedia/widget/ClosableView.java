package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for Smaato's rich media ClosableView (not served by a registry): a container whose
 * close button reports to its OnCloseClickListener. Only the members the tree calls are here.
 */
public class ClosableView extends FrameLayout {

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public OnCloseClickListener onCloseClickListener;

    public ClosableView(Context context) {
        super(context);
    }

    /**
     * The close button's click: tells the listener, if one is set.
     */
    public static void a(ClosableView closableView, View view) {
        if (closableView.onCloseClickListener != null) {
            closableView.onCloseClickListener.onCloseClick();
        }
    }
}
