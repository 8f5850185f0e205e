/*
 * Reads identity data from a SharedPreferences file and the app's options. The constructor
 * resolves projectNumber from gcmSenderId. When that is null, it falls back to the number embedded
 * in appId. getInstallationId derives a short id from the public key stored in the same
 * preferences and locks on them while doing so.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppInstance;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class AppIdentity {

    public static final String[] scopes = new String[] {
      "*", "FCM", "GCM", ""
    };

    public final SharedPreferences prefs;
    public final String projectNumber;

    public AppIdentity(@NonNull AppInstance app) {
        app.checkDeleted();
        Context ctx = app.context;
        prefs = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkDeleted();
        String senderId = app.options.gcmSenderId;
        if (senderId == null) {
            app.checkDeleted();
            String appId = app.options.appId;
            // Example: "1:123:android:abc" splits into four parts and gives "123"; "1:123" has two
            // parts and gives null; an id not starting with "1:" or "2:" is used whole.
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] parts = appId.split(":");
                if (parts.length != 4) {
                    senderId = null;
                } else {
                    senderId = parts[1];
                    if (senderId.isEmpty()) {
                        senderId = null;
                    }
                }
            } else {
                senderId = appId;
            }
        }
        projectNumber = senderId;
    }

    // Derives a short id from the SHA1 of the stored RSA public key.
    @Nullable
    public final String getInstallationId() {
        synchronized (prefs) {
            String b64Pub;
            b64Pub = prefs.getString("|S||P|", null);
            if (b64Pub == null) {
                return null;
            }
            else
            {
                Key key = null;
                // A malformed Base64 string or key spec is caught and leads to a null result
                // rather than an exception.
                try {
                    byte[] pubBytes = Base64.decode(b64Pub, 8);
                    KeyFactory rsa = KeyFactory.getInstance("RSA");
                    X509EncodedKeySpec spec = new X509EncodedKeySpec(pubBytes);
                    key = rsa.generatePublic(spec);
                } catch (IllegalArgumentException | InvalidKeySpecException |
                         NoSuchAlgorithmException e) {
                    e.toString();
                }
                if (key == null) {
                    return null;
                }
                byte[] keyBytes = key.getEncoded();
                String fid2 = null;
                try {
                    byte[] sha1 = MessageDigest.getInstance("SHA1").digest(keyBytes);
                    // Keeps the low four bits of the first byte and sets the high four to 0111,
                    // e.g. 0xAB becomes 0x7B.
                    sha1[0] = (byte) ((sha1[0] & 15) + 112);
                    // Only the first 8 bytes of the 20-byte digest are encoded.
                    fid2 = Base64.encodeToString(sha1, 0, 8, 11);
                } catch (NoSuchAlgorithmException ignored) {
                }
                // Null when SHA1 is unavailable.
                return fid2;
            }
        }
    }
}
