/*
 * Routes a click to one of five unrelated actions, chosen by the type code fixed at construction,
 * on a target stored as a plain Object. Each branch casts the target to the class that branch
 * expects, so whoever creates the listener must pair each code with a target of the matching
 * class, or the cast throws ClassCastException when the click arrives. Codes 0 to 3 forward to a
 * list row callback, reload headlines, reload hot news or close a popup. Any other code hands the
 * click to ClosableView.
 */
package app.clicks;

import android.view.View;

import app.newscomment.RecommendNewsPop;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.f0_2;
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;
import com.smaato.sdk.richmedia.widget.ClosableView;

import kotlin.jvm.functions.Function3;

import app.news.home.HeadlinesFragment;
import app.news.util.Analytics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

public final class HotNewsClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    
    @Override
    public final void onClick(View view) {
        // Only codes 0 to 3 have their own branch; every other value, negative ones included,
        // falls to the default branch.
        switch (this.type) {
            case 0: {
                BaseItemViewHolder holder = (BaseItemViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Function3<View, Object, Integer, Unit> callback = holder.clickListener;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Hands the clicked view to the holder's callback with the tag "retry" and the
                // number 3; the callback decides what they mean.
                callback.invoke(view, "retry", 3);
                return;
            }
            case 1: {
                HeadlinesFragment fragment = (HeadlinesFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View emptyView = fragment.emptyView;
                // The empty view may be null, so hiding it is skipped then, but the headlines are
                // refreshed either way.
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);

                }
                fragment.refreshHeadlines();
                return;
            }
            case 2: {
                HotNewsActivity activity = (HotNewsActivity) this.target;
                HotNewsActivity.LAUNCHER launcher = HotNewsActivity.LAUNCHER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View adapterHelper = activity.adapterHelper;
                if (adapterHelper != null) {
                    adapterHelper.setVisibility(View.GONE);
                }
                // Reloads through the view model from 0, after the helper view has been hidden.
                activity.getViewModel().load(0);
                return;
            }
            case 3: {
                RecommendNewsPop popup = (RecommendNewsPop) this.target;
                RecommendNewsPop.TouchHitHelper touchHelper = RecommendNewsPop.TouchHitHelper;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // The close is logged before the dismiss is scheduled, so the event is recorded
                // even though the dismiss itself runs later.
                Analytics.INSTANCE.logEvent("HotNews_Dialog_Close_Click", "From", RecommendNewsPop.TouchHitHelper.getSourceTag());
                // The dismiss runs in a coroutine launched with default start on the scope
                // returned by f0_2.d(), so it happens after onClick has returned.
                BuildersKt.launch(f0_2.d(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    popup.dismiss();
                    return Unit.INSTANCE;
                });
                return;
            }
            default: {
                ClosableView.a((ClosableView) this.target, view);
                return;
            }
        }
    }

    public HotNewsClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
