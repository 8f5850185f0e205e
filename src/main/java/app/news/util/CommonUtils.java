package app.news.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.telrenia.android.localnews.NewsApplication;

public final class CommonUtils {

    /**
     * True when the user has restricted the app's background work, so a push shown now could not
     * run its follow-up work.
     */
    public static boolean isPushRestricted() {
        ActivityManager manager = (ActivityManager) NewsApplication.Companion.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && manager.isBackgroundRestricted();
    }
}
