/*
 * Stand-in for com.nszb.NSZB, the app's native request-signing and payload-decryption library
 * (not served by any registry). The app calls:
 *   A(context)                         from NewsApplication.onCreate: set-up; here it only keeps the context.
 *   B(base, nonce, timestamp, path)    from app.auth.SignatureInterceptor: signs each request; the app
 *                                      sends r.b as header "sign" and r.c as "c_sign" when r.a == 0.
 *   C(signKey, encrypted, userId)      from SignatureInterceptor: decrypts a response's data when it
 *                                      holds sign_key and encryp_buffer; the app uses r.b when r.a == 0.
 * B signs for real: r.b is the hex SHA-256 of base, nonce, timestamp and path (joined by '\n',
 * after a fixed key); r.c is the hex SHA-256 of r.b and the timestamp. The backend stand-in
 * (stubs/backend/NewsServer.java) checks r.b. That server sends plain data and never encrypts, so
 * C is the identity: it hands back the payload it gets (status 0), or status -1 for a null payload.
 */
package com.nszb;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class NSZB {
    /** What B and C return; the app reads the public fields a (status, 0 = ok), b and c. */
    public static final class Result {
        public int a;
        public String b;
        public String c;

        Result(int a, String b, String c) { this.a = a; this.b = b; this.c = c; }
    }

    private static final String KEY = "local-news-stand-in-key";
    private static volatile Context context;

    private NSZB() {}

    /** Set-up at application start; returns 0. */
    public static int A(Context ctx) {
        context = ctx;
        return 0;
    }

    /** Signs a request; status -1 if any part is missing. */
    public static Result B(String base, String nonce, String timestamp, String path) {
        if (base == null || nonce == null || timestamp == null || path == null) return new Result(-1, "", "");
        String sign = sha256(KEY + "\n" + base + "\n" + nonce + "\n" + timestamp + "\n" + path);
        return new Result(0, sign, sha256(sign + "\n" + timestamp));
    }

    /** Inverse of what the backend stand-in applies to a payload, which is nothing: passes it on. */
    public static Result C(String signKey, String encrypted, String userId) {
        return encrypted == null ? new Result(-1, "", "") : new Result(0, encrypted, "");
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(64);
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
