/*
 * Asks the system UserManager whether the calling user is unlocked, a check available from API 24.
 */
package app.bundle;

import android.content.Context;
import android.os.UserManager;

import androidx.annotation.RequiresApi;

@RequiresApi(24)
public final class UserManagerCompatApi24 {
    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
