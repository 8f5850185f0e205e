/*
 * Registers one shared static account for syncing against an authority, asks for immediate manual
 * syncs on it, and marks a second authority as not syncable. All three static fields must be set
 * before any method runs, because each call passes them straight to AccountManager and
 * ContentResolver.
 */
package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

public final class SyncHelper {

    public static String authority;
    public static Account account;
    public static String otherAuthority;

    /**
     * Any exception from requestSync is swallowed, so a failed request leaves no trace.
     */
    public static void requestSync() {
        try {
            Bundle extras = new Bundle();
            // The manual and expedited extras ask the framework to run this sync now instead of
            // waiting for its own schedule.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(account, authority, extras);
        } catch (Exception ignored) {
        }
    }

    public static void enableSync(Context ctxt) {
        AccountManager accountManager = AccountManager.get(ctxt);
        if (accountManager != null) {
            // If the account already exists, addAccountExplicitly returns false, so calling
            // enableSync again does not fail here.
            accountManager.addAccountExplicitly(account, null, Bundle.EMPTY);
            ContentResolver.setIsSyncable(account, authority, 1);
            ContentResolver.setSyncAutomatically(account, authority, true);
            ContentResolver.setMasterSyncAutomatically(true);
        }
        // Runs even when no AccountManager was obtained, so the other authority is switched off in
        // both cases.
        disableOtherAuthority();
    }

    public static void disableOtherAuthority() {
        // Zero marks the other authority as not syncable.
        ContentResolver.setIsSyncable(account, otherAuthority, 0);
    }
}
