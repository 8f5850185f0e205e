/*
 * Wraps one object in the field c and implements four callback interfaces, with each method
 * casting c to the type it needs. An instance works only through the interface that matches the
 * object it wraps; any other method fails with ClassCastException.
 */
package com.applovin.exoplayer2.m;

import android.database.Cursor;
import android.view.Display;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;

import encoding.Encoding;
import eventstore.EventStore;
import metrics.DroppedEvent;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class p_2 implements m_2.b_2.a_2, EventStore.Function, BinarySearchSeeker.SeekTimestampConverter, NonNullConsumer {
    public final Object c;

    public p_2(Object target) {
        this.c = target;
    }

    /** Records every stored row's count as dropped for being too old. */
    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore) this.c;
        Cursor cursor = (Cursor) o;
        Encoding encoding = EventStore.ENCODING;
        Objects.requireNonNull(store);
        // Column 0 of each row holds the count and column 1 the source name. Each row adds one
        // dropped record, and an empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Maps a time in microseconds to a sample number using the wrapped FLAC stream metadata.
        return ((FlacStreamMetadata) this.c).getSampleNumber(timeUs);
    }

    @Override
    public void accept(Object obj) {
        ((BlockingQueue) this.c).add((VastResult) obj);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        m_2.a((m_2) this.c, display);
    }
}
