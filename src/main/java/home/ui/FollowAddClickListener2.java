/*
 * On click, records the Home_Follow_Add_Click event through AnalyticsManager and a second call on
 * the app helper, then invokes the video card holder's callback with the view, an empty string and
 * the code 14.
 */
package home.ui;

import android.text.TextUtils;
import android.view.View;

import app.analytics2.AnalyticsManager;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;

public final class FollowAddClickListener2 implements View.OnClickListener {

    public final VideoCardViewHolder holder;

    public FollowAddClickListener2(VideoCardViewHolder videoCardViewHolder) {
        this.holder = videoCardViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoCardViewHolder videoCardViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(videoCardViewHolder, "this$0");
        // The literal is non-empty, so both isEmpty checks pass and the event is always submitted.
        if (!TextUtils.isEmpty("Home_Follow_Add_Click")) {
            AnalyticsManager.instance.submitRawEvent("Home_Follow_Add_Click", null);
            NewsApplication.AppHelper appHelper = NewsApplication.appHelper;
            appHelper.getContext();
            if (!TextUtils.isEmpty("Home_Follow_Add_Click")) {
                android.support.v4.media.a_2.c(appHelper, "Home_Follow_Add_Click", null);
            }
        }
        Function3<View, Object, Integer, Unit> ternaryFunction = videoCardViewHolder.onClickListener;
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // Called after the analytics calls, so a failure in them would stop the callback.
        ternaryFunction.invoke(view, "", 14);
    }
}
