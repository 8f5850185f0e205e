/*
 * Asks the TTS player to play by broadcasting INTENT_KEY_PLAY through the application context,
 * with flags marking it as coming from news detail and from the float view. The single stateless
 * INSTANCE can be shared by every view.
 */
package app.tts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;

public final class PlayClickListener implements View.OnClickListener {
    public static final PlayClickListener INSTANCE = new PlayClickListener();

    @Override
    public final void onClick(View view) {
        Context context = NewsApplication.Companion.getApp();
        Intent intent = new Intent("INTENT_KEY_PLAY");
        intent.putExtra("fromNewsDetail", true);
        intent.putExtra("isFloatView", true);
        context.sendBroadcast(intent);
    }
}
