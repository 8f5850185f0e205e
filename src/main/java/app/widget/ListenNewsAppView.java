package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telrenia.android.localnews.R;

import java.util.HashMap;

/**
 * The listen-news app view: its app icons sit in ll_expandable_list, which a click on the app icon
 * expands or puts away.
 */
public class ListenNewsAppView extends LinearLayout {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public ListenNewsAppView(Context context) {
        super(context);
    }

    public ListenNewsAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * findViewById, remembering each view found.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * visible is the list's state before the toggle: a visible list is put away, a hidden one
     * shown.
     */
    public void toggleExpand(boolean visible) {
        View expandableList = findCachedViewById(R.id.ll_expandable_list);
        if (expandableList != null) {
            expandableList.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
