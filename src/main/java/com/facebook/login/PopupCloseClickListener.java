package com.facebook.login;

import android.view.View;

import app.popup.SlidePopupActivity;

/**
 * Click listener of the hot-news popup's close button (kind 3): the popup slides away as the
 * normal push popup's close does.
 */
public final class PopupCloseClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public PopupCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((SlidePopupActivity) this.target).dismissWithSlide(0);
    }
}
