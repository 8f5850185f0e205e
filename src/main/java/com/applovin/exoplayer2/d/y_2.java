/*
 * Receives the result of a token task and decides whether to push the token to the server through
 * FCMService. It compares the new token with the one saved in MMKV, and on a mismatch resolves the
 * current user from the in-memory v_2.d or from stored auth JSON, caching it back into v_2.d. The
 * other methods are stateless delegations to a VAST parser and a TS extractor factory.
 */
package com.applovin.exoplayer2.d;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.v_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrenia.android.localnews.model.AuthModel;
import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.service.FCMService;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.tencent.mmkv.MMKV;
import app.share.ShareHelper;

import java.util.Objects;

public final class y_2 implements com.applovin.exoplayer2.l.h_2, ExtractorsFactory, OnCompleteListener, CheckedFunction {

    /**
     * The four instances carry no state and behave identically.
     */
    public static final y_2 c = new y_2();
    public static final y_2 d = new y_2();
    public static final y_2 e = new y_2();
    public static final y_2 f = new y_2();

    @Override
    public final void onComplete(Task task) {
        String authJson = "";
        // A failed task ends the callback with no token pushed.
        if (!task.isSuccessful()) {
            Objects.toString(task.getException());
            return;
        }
        String token = (String) task.getResult();
        String savedToken;
        try {
            // A missing key or a read error counts as an empty saved token, so the comparison
            // still runs.
            savedToken = MMKV.l().j("FCM_TOKEN");
            if (savedToken == null) {
                savedToken = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            savedToken = "";
        }
        // When Intrinsics.areEqual rejects the pair, the token is pushed only if a known user has updateToken
        // set to 1.
        if (!Intrinsics.areEqual(savedToken, token)) {
            // The user is loaded from storage only when none is cached in v_2.d.
            User user = v_2.d;
            if (user != null) {
                Objects.toString(user);
            } else {
                try {
                    String storedAuth = MMKV.l().j("key_auth_model");
                    if (storedAuth != null) {
                        authJson = storedAuth;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AuthModel model;
                try {
                    model = (AuthModel) ShareHelper.getGson().fromJson(authJson, AuthModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    model = null;
                }
                // An absent or unparsable auth model leaves the user null, so no token is pushed
                // and v_2.d stays null for the next call to retry.
                user = model != null ? model.getUser() : null;
                v_2.d = user;
                Objects.toString(user);
            }
            if (user != null && user.getUpdateToken() == 1) {
                FCMService.Companion.updateFcmToken(token);
            }
            return;
        }
        // When Intrinsics.areEqual accepts the pair, the token is pushed without checking the user.
        FCMService.Companion.updateFcmToken(token);
    }

    @Override
    public final void accept(Object obj) {
        ((g_2.a_2) obj).c();
    }

    @Override
    public final Object apply_2(Object obj) {
        return RegistryXmlParser.c((String) obj);
    }

    @Override
    public final Extractor[] createExtractors() {
        return TsExtractor.a();
    }
}
