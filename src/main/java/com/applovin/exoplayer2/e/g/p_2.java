/*
 * Gathers several small callbacks in one stateless class that is used through its six shared
 * instances. It picks a preferred string from two lists, checks whether a Task succeeded, reads a
 * JSON value through JsonTransform, and reports whether a Cursor has any rows. It also serves as
 * an extractor factory, handing out a new MP3 extractor or the extractors from e_2.e().
 */
package com.applovin.exoplayer2.e.g;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.JsonReader;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.List;

import app.util2.CoroutineUtils;
import encoding.Encoding;
import json.JsonTransform;
import store.SqliteStore;

public final class p_2 implements com.applovin.exoplayer2.e.l_2, SqliteStore.Function, ExtractorsFactory, JsonTransform.ObjectParser, OnCompleteListener {
    /**
     * The instances hold no fields, so each of the six behaves the same for every method.
     */
    public static final p_2 c = new p_2();

    public static final p_2 d = new p_2();

    public static final p_2 e = new p_2();

    public static final p_2 f = new p_2();

    public static final p_2 g = new p_2();

    public static final p_2 h = new p_2();

    // Falls back to the first entry of whichever list is non-empty.
    public final String b(List first, List second) {
        // A null list is handled as an empty one.
        int firstSize = first != null ? first.size() : 0;
        int secondSize = second != null ? second.size() : 0;
        if (firstSize == 0) {
            // For example, an empty first list and a second list of ["a","b"] give "a", while two
            // null or empty lists give null.
            return secondSize > 0 ? (String) second.get(0) : null;
        } else if (secondSize == 0) {
            return (String) first.get(0);
        } else {
            String candidate;
            // With both lists non-empty, the first non-empty string of first that second also
            // contains is returned, and if there is none the first entry of second is
            // returned as is.
            Iterator iterator = first.iterator();
            do {
                if (!iterator.hasNext()) {
                    return (String) second.get(0);
                }
                candidate = (String) iterator.next();
            } while (TextUtils.isEmpty(candidate) || !second.contains(candidate));
            return candidate;
        }
    }

    @Override
    public final void onComplete(Task task) {
        boolean initialized = CoroutineUtils.initialized;
        // A null task throws here before its state is read.
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Boolean result = (Boolean) task.getResult();
        }
    }

    @Override
    public final Object parse(JsonReader reader) {
        return JsonTransform.readValue(reader);
    }

    @Override
    public final Object apply_2(Object o) {
        Cursor cursor = (Cursor) o;
        Encoding encoding = SqliteStore.ENCODING;
        // The result is a boxed Boolean that is true when the query returned at least one row and
        // false for zero rows.
        return cursor.getCount() > 0;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return e_2.e();
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new extractor, so no two callers share parsing state.
        return new Extractor[] {new Mp3Extractor()};
    }
}
