/*
 * Eight shared instances, INSTANCE_0 to INSTANCE_7, implement several single-method factory and
 * resolver callbacks. kind matters only in fromBundle, where kind 4 restores a Timeline and every
 * other kind an AdPlaybackState. apply_2 runs executeInsert on a Statement for any kind and
 * returns its result. extract reports the app's installer package, passed through
 * FirebaseCommonRegistrar, or an empty string.
 */
package app.lambda;

import android.content.Context;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.firebase.FirebaseCommonRegistrar;

import arch.ArchFunction;
import libversion.VersionComponents;
import sqlite.Statement;

public final class MixedFactory implements ArchFunction, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, Bundleable.Creator, ExtractorsFactory, VersionComponents.VersionResolver {
    public final int kind;

    public static final MixedFactory INSTANCE_0 = new MixedFactory(0);

    public static final MixedFactory INSTANCE_1 = new MixedFactory(1);

    public static final MixedFactory INSTANCE_2 = new MixedFactory(2);

    public static final MixedFactory INSTANCE_3 = new MixedFactory(3);

    public static final MixedFactory INSTANCE_4 = new MixedFactory(4);

    public static final MixedFactory INSTANCE_5 = new MixedFactory(5);

    public static final MixedFactory INSTANCE_6 = new MixedFactory(6);

    public static final MixedFactory INSTANCE_7 = new MixedFactory(7);

    @Override
    public final String extract(Object o) {
        Context context = (Context) o;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When the package manager records no installer for this app, the result is an empty
        // string and FirebaseCommonRegistrar.a is never called with null.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    public MixedFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object t) {
        return ((Statement) t).executeInsert();
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.c.b_2.e();
    }

    @Override
    public final Extractor[] createExtractors() {
        return AmrExtractor.a();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return com.applovin.exoplayer2.m.b_2.b(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // For example, INSTANCE_4 reads the Bundle as a Timeline, while INSTANCE_0 through
        // INSTANCE_3 and INSTANCE_5 through INSTANCE_7 read it as an AdPlaybackState.
        switch (kind) {
            default:
                return AdPlaybackState.a(bundle);
            case 4:
                return Timeline.a(bundle);

        }
    }
}
