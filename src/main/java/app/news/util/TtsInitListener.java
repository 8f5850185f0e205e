/*
 * Finishes TextToSpeech setup for TtsEngineHolder. On success it requires the Google TTS engine to
 * be installed, sets US English, attaches a ReportCommentDialog as the utterance progress listener
 * and reports true to the optional callback. Each failure path reports false instead, and a failed
 * init also clears the shared engine.
 */
package app.news.util;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TtsEngineHolder.Callback callback;

    public TtsInitListener(TtsEngineHolder.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInit(int status) {
        TtsEngineHolder.Callback callback = this.callback;
        // 0 is TextToSpeech.SUCCESS; any other status drops the shared engine.
        if (status == 0) {
            boolean enabled = false;
            TextToSpeech tts = TtsEngineHolder.tts;
            // Engines are matched by package name, and the scan stops at the first match.
            int count = tts.getEngines().size();
            int index = 0;
            while (true) {
                if (index < count) {
                    TextToSpeech tts2 = TtsEngineHolder.tts;
                    if (tts2.getEngines().get(index).name.equals("com.google.android.tts")) {
                        enabled = true;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            if (!enabled) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            TextToSpeech tts3 = TtsEngineHolder.tts;
            int result = tts3.setLanguage(Locale.US);
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED; any other result, including
            // country- or variant-level availability, counts as usable.
            if (result != -2 && result != -1) {
                TextToSpeech tts4 = TtsEngineHolder.tts;
                if (tts4 != null) {
                    tts4.setOnUtteranceProgressListener(new ReportCommentDialog());
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            } else if (callback != null) {
                callback.onResult(false);
            }
        } else {
            TtsEngineHolder.tts = null;
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
