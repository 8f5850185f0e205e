/*
 * Shared dismiss listener: when a popup using it closes, it clears LoadCommentsCoroutine's loading
 * flag and pending job, then calls its reset.
 */
package app.news.util;

import android.widget.PopupWindow;

import java.util.Objects;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public static final PopupDismissListener INSTANCE = new PopupDismissListener();

    @Override
    public final void onDismiss() {
        LoadCommentsCoroutine.loading = false;
        Objects.toString(LoadCommentsCoroutine.pendingJob);
        LoadCommentsCoroutine.pendingJob = null;
        LoadCommentsCoroutine.reset();
    }
}
