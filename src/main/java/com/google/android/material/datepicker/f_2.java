package com.google.android.material.datepicker;

import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.news.util.CrashReporter;

/**
 * Helpers that the app's code calls under this short name: not Material's date picker, but small
 * pieces merged into one class (a Room query's first bind, an inflate, an error fallback).
 */
public final class f_2 {

    private f_2() {
    }

    /** Binds id at index of the query and returns a new CancellationSignal for running it. */
    public static CancellationSignal a(RoomSQLiteQuery query, int index, long id) {
        query.bindLong(index, id);
        return DBUtil.createCancellationSignal();
    }

    /** Inflates layoutId with the context of parent, into root when attach is true. */
    public static View b(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    /** Reports the error under tag and gives an empty list in place of the failed read. */
    public static <T> List<T> c(CrashReporter reporter, String tag, Throwable e) {
        reporter.logError(tag, e);
        return new ArrayList<>();
    }
}
