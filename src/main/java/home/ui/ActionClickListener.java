/*
 * Serves as the click handler for two kinds of views, chosen by which. Case 0 passes an image
 * card's media to the card holder's three-argument callback. Any other value logs an analytics
 * event for a ListenNewsAppView, tells an unlocked group's expand listener about the change, and
 * toggles the view's expansion.
 */
package home.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.expand.ExpandableGroup;
import app.expand.listener.ExpandListener;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.news.util.Analytics;
import app.widget.ListenNewsAppView;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.NewsMedia;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the case in onClick and decides how receiver and argument are cast; a mismatched
     * pair fails with ClassCastException on click.
     */
    public final int which;

    public final Object receiver;

    public final Object argument;

    public ActionClickListener(Object receiver, Object argument, int which) {
        this.which = which;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) this.receiver;
                NewsMedia newsMedia = (NewsMedia) this.argument;
                Intrinsics.checkNotNullParameter(imageCardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(newsMedia, "$media");
                Function3<View, Object, Integer, Unit> ternaryFunction = imageCardViewHolder.onClickListener;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Forwards the clicked view, the media and the code 5 to the holder's callback.
                ternaryFunction.invoke(view, newsMedia, 5);
                return;
            default:
                ListenNewsAppView appView = (ListenNewsAppView) this.receiver;
                ExpandableGroup group = (ExpandableGroup) this.argument;
                boolean collapse = true;
                LinearLayout expandableList = (LinearLayout) appView.findCachedViewById(R.id.ll_expandable_list);
                // 0 is View.VISIBLE, so a missing or hidden expandable list counts as not visible.
                boolean visible = expandableList != null && expandableList.getVisibility() == 0;
                Analytics analytics = Analytics.INSTANCE;
                String event = "Sum_ListenNewsApp_AppIcon_Click";
                String[] params = new String[2];
                params[0] = "State";
                if (!visible) {
                    collapse = false;
                }
                // Visible logs "Putaway" and hidden logs "expand", so the event records the state
                // at the moment of the click, before toggling.
                params[1] = collapse ? "Putaway" : "expand";
                analytics.logEvent(event, params);
                // A locked group still toggles below, but its listener is not told.
                if (!group.isExpandLocked()) {
                    ExpandListener listener = group.getExpandListener();
                    if (listener != null) {
                        listener.onExpandChanged(visible);
                    }
                }
                // Runs for every click, whatever the lock state.
                appView.toggleExpand(visible);
                return;
        }
    }
}
