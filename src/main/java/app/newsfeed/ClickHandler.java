/*
 * One click listener shared by three unrelated screens: kind chooses the body, and owner and
 * payload are cast to that body's types. Kind 0 forwards a news media click to the view holder's
 * listener with 0 as the third argument. Kind 1 logs a close event, resets the detail screen's
 * toolbar icon and sends stop broadcasts around cancelling a prompt. Any other kind hands the
 * click to an image ad view. An owner or payload of the wrong type for the kind throws
 * ClassCastException.
 */
package app.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrenia.android.localnews.R;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;
import com.telrenia.android.localnews.model.NewsMedia;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;

import app.analytics2.AnalyticsManager;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.prompt.Cancellable;
import app.prompt.CancellablePrompt;

public final class ClickHandler implements View.OnClickListener {
    // Selects which of the shared click bodies this listener runs.
    public final int kind;
    /**
     * The object the chosen body acts on: a NewsMediaViewHolder, a NewsDetailActivity or an
     * ImageAdContentView, matching kind.
     */
    public final Object owner;
    /**
     * The argument for that body: the clicked NewsMedia, the CancellablePrompt to cancel, or the
     * View.OnClickListener to pass on.
     */
    public final Object payload;

    public ClickHandler(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NewsMediaViewHolder holder = (NewsMediaViewHolder) owner;
                NewsMedia media = (NewsMedia) payload;
                // These Kotlin checks throw NullPointerException if the holder or media is null.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(media, "$media");
                Function3<View, NewsMedia, Integer, Unit> listener = holder.getOnClickListener();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Passes 0 as the last argument, where MediaClickListener passes 1.
                listener.invoke(view, media, 0);
                return;
            case 1:
                NewsDetailActivity activity = (NewsDetailActivity) owner;
                Cancellable disposable = (CancellablePrompt) payload;
                String eventName = "Sum_ListenNewsApp_Close_Click";

                // The event name is a fixed non-empty string, so both emptiness checks pass and
                // the event goes to both AnalyticsManager and a_2.c.
                if (!TextUtils.isEmpty(eventName)) {
                    AnalyticsManager.instance.submitRawEvent(eventName, null);
                    NewsApplication.AppHelper helper = NewsApplication.appHelper;
                    helper.getApplication();
                    if (!TextUtils.isEmpty(eventName)) {
                        android.support.v4.media.a_2.c(helper, eventName, null);
                    }
                }

                // The toolbar icon is only touched while the activity is alive. A click arriving
                // during finish or destroy skips it but still sends the broadcasts.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.getMToolbarBinding().actionRightViceMenu2.setImageResource(R.drawable.ic_tts_idle);
                }

                NewsApplication.AppHelper appHelper = NewsApplication.appHelper;
                Context appContext = appHelper.getApplication();
                TTSPushReceiver.Companion receiverCompanion = TTSPushReceiver.Companion;
                Intent stopIntent = receiverCompanion.buildStopIntent();
                // The fromNewsDetail extra marks this stop request as coming from the detail
                // screen.
                stopIntent.putExtra("fromNewsDetail", true);
                appContext.sendBroadcast(stopIntent);

                // The prompt is cancelled between the two stop broadcasts, and each broadcast uses
                // a freshly built intent.
                disposable.cancel();

                Context appContext2 = appHelper.getApplication();
                Intent stopIntent2 = receiverCompanion.buildStopIntent();
                stopIntent2.putExtra("fromNewsDetail", true);
                appContext2.sendBroadcast(stopIntent2);
                return;
            default:
                // Any kind other than 0 and 1 lands here, so the owner must be an
                // ImageAdContentView and the payload a View.OnClickListener.
                ImageAdContentView imageAdContentView = (ImageAdContentView) owner;
                ImageAdContentView.b(imageAdContentView, (View.OnClickListener) payload, view);
                return;
        }
    }
}
