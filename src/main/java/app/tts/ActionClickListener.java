/*
 * Handles two unrelated click actions, casting owner and target differently for each. Action 0
 * logs a close event, broadcasts the TTS stop intent marked fromNewsDetail, stops the cover
 * animation and cancels the float window. Any other action logs a loading click and runs the MMKV
 * calls on the click_home_offline_news key. It then hides the red dot and opens SelbeRelActivity
 * with "Local".
 */
package app.tts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity;
import com.tencent.mmkv.MMKV;

import app.analytics2.AnalyticsManager;
import ui.binding.ScreenBinding;
import app.news.home.ForYouFragment;
import floating.FloatWindowControl;

public final class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(Object owner, Object target, int action) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }
    // Selects which click handler runs: 0 closes the listen-news float window, otherwise opens offline news.
    public final int action;
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    // Action 0 expects a View owner and a FloatWindowControl target.
                    View holder = (View) this.owner;
                    FloatWindowControl presenter = (FloatWindowControl) this.target;
                    // The checked string is a non-empty literal, so the event is submitted and the
                    // inner call runs on every click.
                    if (!TextUtils.isEmpty("Sum_ListenNewsApp_Close_Click")) {
                        AnalyticsManager.instance.submitRawEvent("Sum_ListenNewsApp_Close_Click", null);
                        NewsApplication.Companion companion = NewsApplication.Companion;
                        companion.getApp();
                        if (!TextUtils.isEmpty("Sum_ListenNewsApp_Close_Click")) {
                            android.support.v4.media.a_2.c(companion, "Sum_ListenNewsApp_Close_Click", null);
                        }
                    }
                    // The stop request goes out as an app-wide broadcast through the application
                    // context, so this listener needs no reference to the player itself.
                    Context context = NewsApplication.Companion.getApp();
                    Intent intent = TTSPushReceiver.Companion.buildStopIntent();
                    intent.putExtra("fromNewsDetail", true);
                    context.sendBroadcast(intent);
                    // The holder's layout may lack iv_cover. The null check then skips clearing
                    // the animation, but the float window is still cancelled.
                    View coverView = (ImageView) holder.findViewById(R.id.iv_cover);
                    if (coverView != null) {
                        coverView.clearAnimation();
                    }
                    presenter.cancel();
                    return;
                }
            default:
                {
                    // Every action other than 0 takes this branch, so owner must be a
                    // ScreenBinding and target a ForYouFragment, or the casts throw.
                    ScreenBinding screenBinding = (ScreenBinding) this.owner;
                    Fragment fragment = (ForYouFragment) this.target;
                    if (!TextUtils.isEmpty("Sum_Loading_Click")) {
                        AnalyticsManager.instance.submitRawEvent("Sum_Loading_Click", null);
                        NewsApplication.Companion companion = NewsApplication.Companion;
                        companion.getApp();
                        if (!TextUtils.isEmpty("Sum_Loading_Click")) {
                            android.support.v4.media.a_2.c(companion, "Sum_Loading_Click", null);
                        }
                    }
                    boolean clicked = false;
                    // If the first MMKV call throws, clicked stays false and the second call is
                    // still attempted. Errors from either call are only printed, so the red dot is
                    // still hidden and the screen still opens.
                    try {
                        clicked = MMKV.l().b("click_home_offline_news", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!clicked) {
                        try {
                            MMKV.l().r("click_home_offline_news", true);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // The red dot is hidden on every click, not only when clicked was false.
                    View redDot = screenBinding.ivRedDot;
                    redDot.setVisibility(View.GONE);
                    SelbeRelActivity.Companion.start(fragment.getActivity(), "Local");
                    return;
                }
        }
    }
}
