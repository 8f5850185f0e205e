package app.input;

import android.os.Bundle;

/**
 * Told when an input method commits content (an image, a GIF) into an editor; returns true when
 * the content was taken.
 */
public interface CommitContentListener {
    boolean onReceiveContent(InputContentCompat inputContentCompat, int flags, Bundle bundle);
}
