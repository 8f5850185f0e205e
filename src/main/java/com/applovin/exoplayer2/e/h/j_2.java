/*
 * Groups several factory and parsing callbacks, with each shared instance tagged by a kind code
 * from 0 to 5 that matters only in apply_2. parse builds an InterstitialAdapter from a JSON object
 * with four known keys. apply_2 either advances a Cursor or reads an advertising id. The three
 * factory methods each delegate to a static builder: new c_2 extractors, fragmented MP4
 * extractors, or bundled chunk extractors.
 */
package com.applovin.exoplayer2.e.h;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.l_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.util.fi.Function;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.text.Charsets;
import common.InterstitialAdapter;
import db.Encoder;
import json.JsonTransform;
import store.SqliteStore;

public final class j_2 implements l_2, SqliteStore.Function, ExtractorsFactory, ChunkExtractor.Factory, JsonTransform.ObjectParser, Function {
    public static final j_2 h = new j_2(4);
    public static final j_2 d = new j_2(0);
    public static final j_2 g = new j_2(3);
    public static final j_2 e = new j_2(1);
    public static final j_2 i = new j_2(5);
    public static final j_2 f = new j_2(2);
    /**
     * Kind code, read only by apply_2.
     */
    public final int c;

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        Encoder encoder = JsonTransform.ENCODER;
        InterstitialAdapter.Builder builder = new InterstitialAdapter.Builder();
        // The value must be a JSON object; beginObject throws on any other token.
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            Objects.requireNonNull(key);
            // A key missing from the JSON leaves that builder field unchanged.
            switch (key) {
                case "name": {
                    String name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    continue;
                }
                case "size":
                    builder.size = reader.nextLong();
                    continue;
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP, and the decoded bytes are read as UTF-8 text to
                    // make the uuid string.
                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(bytes, Charsets.UTF_8);
                    continue;
                }
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    continue;
                default:
                    // Unknown keys are skipped with their whole value, so added fields do not
                    // break parsing.
                    reader.skipValue();
                    continue;
            }
        }
        // Consumes the closing brace so that a caller reading enclosing JSON stays in step.
        reader.endObject();
        return builder.build();
    }

    public j_2(int kind) {
        this.c = kind;
    }

    @Override
    public final Object apply_2(Object o) {
        // For example, e (kind 1) returns the Boolean from moveToNext, which is false once past
        // the last row, while every other instance casts its input to GoogleAdvertisingClientInfo.
        switch (this.c) {
            case 1:
                return ((Cursor) o).moveToNext();
            default:
                return ((GoogleAdvertisingClientInfo) o).getAdvertisingId();
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        // Each call returns an array holding a new c_2, so extractors are never shared.
        return c_2.b();
    }

    @Override
    public Extractor[] createExtractors() {
        return FragmentedMp4Extractor.a();
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput output) {
        // All five arguments are passed through unchanged.
        return BundledChunkExtractor.a(trackType, format, enableEventMessageTrack, closedCaptionFormats, output);
    }
}
