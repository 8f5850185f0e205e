/*
 * Shared, stateless audio-focus listener whose callback ignores every focus change, gain or loss
 * alike.
 */
package newsdetail;

import android.media.AudioManager;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;


public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener instance = new AudioFocusListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
