/*
 * Handles clicks on the listen-news app icon, driven by the visibility of the bottom bar. The
 * derived expanded flag is logged first. It is then passed to the presenter's scheduler handle
 * when the presenter is not busy, and is always applied to the holder last.
 */
package app.tts;

import android.view.View;
import android.widget.LinearLayout;

import com.telrenia.android.localnews.R;

import holder.BindingHolder;
import presenter.ExpandablePresenter;
import presenter.Presenter;
import scheduler.SchedulerHandle;
import app.news.util.Analytics;

public final class ExpandToggleListener implements View.OnClickListener {
    public final BindingHolder container;
    public final ExpandablePresenter presenter;
    public ExpandToggleListener(BindingHolder container, ExpandablePresenter presenter) {
        this.container = container;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        BindingHolder container = this.container;
        Presenter presenter = this.presenter;

        View bottomBarContainer = (LinearLayout) container.findViewById(R.id.bottom_bar_container);
        boolean expanded;
        // getVisibility() == 0 means View.VISIBLE. A visible bar gives true and is logged as
        // "Putaway"; a missing or hidden bar gives false and is logged as "expand".
        if (bottomBarContainer != null && bottomBarContainer.getVisibility() == 0) {
            expanded = true;
        } else {
            expanded = false;
        }
        Analytics.logEvent("Sum_ListenNewsApp_AppIcon_Click", "State", expanded ? "Putaway" : "expand");
        if (!presenter.isBusy()) {
            SchedulerHandle handle = presenter.getHandle();
            if (handle != null) {
                handle.update(expanded);
            }
        }
        container.setExpanded(expanded);
    }
}
