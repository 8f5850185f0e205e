/*
 * Holds a fixed set of shared callback objects, each tagged with a kind code from 0 to 5. Only
 * apply_2 reads that code, choosing between two library helper functions. The Task listener runs
 * the PendingAction a Task yields, the frame predicate passes ID3 frame checks on to Mp3Extractor,
 * and the extractor factory returns the extractors from g_2.g().
 */
package com.applovin.exoplayer2.e.g;

import android.util.JsonReader;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

import action.PendingAction;
import app.util2.CoroutineUtils;
import json.JsonTransform;

public final class r_2 implements com.applovin.exoplayer2.e.l_2, Id3Decoder.FramePredicate, JsonTransform.ObjectParser, OnCompleteListener, Function, CheckedFunction {
    public static final r_2 d = new r_2(0);

    public static final r_2 e = new r_2(1);
    /**
     * Kind code set by the constructor, used only to pick a branch in apply_2.
     */
    public final int c;

    public static final r_2 i = new r_2(5);

    public static final r_2 f = new r_2(2);

    public static final r_2 h = new r_2(4);

    public static final r_2 g = new r_2(3);

    @Override
    public final void onComplete(Task task) {
        boolean initialized = CoroutineUtils.initialized;
        Intrinsics.checkNotNullParameter(task, "task");
        // Failed tasks and tasks with a null result are ignored, so execute runs only on a real
        // result.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        Object result = task.getResult();
        Intrinsics.checkNotNull(result);
        ((PendingAction) result).execute();
    }

    public r_2(int kind) {
        this.c = kind;
    }

    @Override
    public final Object parse(JsonReader reader) {
        return JsonTransform.readValue(reader);
    }

    @Override
    public final Object apply_2(Object o) {
        // For example, h (kind 4) uses FunctionUtils.b, while d, e, f, g and i (kinds 0, 1, 2, 3,
        // 5) all go to CheckedFunctionUtils.c.
        switch (this.c) {
            case 4:
                return FunctionUtils.b(o);
            default:
                return CheckedFunctionUtils.c(o);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return g_2.g();
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // The ID3 major version and the four frame-id values are passed through unchanged.
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }
}
