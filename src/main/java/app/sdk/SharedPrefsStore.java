/*
 * Singleton holding the default SharedPreferences and one shared editor, created lazily from the
 * static appContext that AppInfo.init sets. Callers use editor directly after ensureEditor; an
 * exception there is printed and leaves the fields as they were.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPrefsStore {

    public static final SharedPrefsStore INSTANCE = new SharedPrefsStore();
    public static Context appContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    
    public final void ensureEditor() {
        try {
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                editor = prefs.edit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
