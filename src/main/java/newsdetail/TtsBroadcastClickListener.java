/*
 * Shared click listener that builds the TTS play intent and broadcasts it through the application
 * context, so it does not depend on the clicked view's context. The intent carries a
 * fromNewsDetail extra set to true.
 */
package newsdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;

public final class TtsBroadcastClickListener implements View.OnClickListener {
    public static final TtsBroadcastClickListener instance = new TtsBroadcastClickListener();

    @Override
    public final void onClick(View view) {
        Context context = NewsApplication.appHelper.getApplication();
        Intent intent = TTSPushReceiver.Companion.buildPlayIntent();
        intent.putExtra("fromNewsDetail", true);
        context.sendBroadcast(intent);
    }
}
