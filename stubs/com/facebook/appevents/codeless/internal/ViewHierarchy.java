/*
 * Stand-in for com.facebook.appevents.codeless.internal.ViewHierarchy of the Facebook SDK (not
 * served by any registry): the view-tree helpers app.location3.LocationHelper calls to read the
 * text around an input field.
 */
package com.facebook.appevents.codeless.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchy {

    private ViewHierarchy() {
    }

    /** The direct children of a ViewGroup, in order; empty for any other view. */
    public static List<View> getChildrenOfView(View view) {
        ArrayList<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }

    /** The parent when it is a ViewGroup, else null. */
    public static ViewGroup getParentOfView(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /** The text a view shows (text, selected item, checked button or rating); "" when none. */
    public static String getTextOfView(View view) {
        Object text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            if (spinner.getCount() > 0) {
                text = spinner.getSelectedItem();
            }
        } else if (view instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) view;
            int checkedId = group.getCheckedRadioButtonId();
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child.getId() == checkedId && child instanceof RadioButton) {
                    text = ((RadioButton) child).getText();
                    break;
                }
            }
        } else if (view instanceof RatingBar) {
            text = String.valueOf(((RatingBar) view).getRating());
        }
        return text == null ? "" : text.toString();
    }
}
