// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
// which no registry serves here. Only the members the app calls. Nothing registers with FCM, so the
// token task fails; the Task is the real one from play-services-tasks.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** Auto-init state (the app reads it as g.b()): off, as nothing registers with FCM. */
    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        public boolean b() {
            return false;
        }
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
