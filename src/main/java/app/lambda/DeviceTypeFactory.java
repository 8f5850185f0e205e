/*
 * Packs many single-method callbacks into one class with nine shared instances, INSTANCE_0 to
 * INSTANCE_8, which differ only by kind. Only apply_2 reads kind: kind 0 runs executeUpdateDelete
 * on a Statement, and every other kind treats its argument as DisplayMetrics and passes it to
 * UIUtils. Every other method ignores kind, so all instances behave the same there: classifying
 * the device type from a Context, delegating extractor and Bundle factories to static helpers, or
 * notifying player listeners.
 */
package app.lambda;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.applovin.exoplayer2.h.ad_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

import arch.ArchFunction;
import libversion.VersionComponents;
import sqlite.Statement;

public final class DeviceTypeFactory implements ArchFunction, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, ListenerSet.Event, Bundleable.Creator, ExtractorsFactory, VersionComponents.VersionResolver, Function, BiFunction
{

    public final int kind;

    public static final DeviceTypeFactory INSTANCE_0 = new DeviceTypeFactory(0);

    public static final DeviceTypeFactory INSTANCE_1 = new DeviceTypeFactory(1);

    public static final DeviceTypeFactory INSTANCE_2 = new DeviceTypeFactory(2);

    public static final DeviceTypeFactory INSTANCE_3 = new DeviceTypeFactory(3);

    public static final DeviceTypeFactory INSTANCE_4 = new DeviceTypeFactory(4);

    public static final DeviceTypeFactory INSTANCE_5 = new DeviceTypeFactory(5);

    public static final DeviceTypeFactory INSTANCE_6 = new DeviceTypeFactory(6);

    public static final DeviceTypeFactory INSTANCE_7 = new DeviceTypeFactory(7);

    public static final DeviceTypeFactory INSTANCE_8 = new DeviceTypeFactory(8);

    @Override
    public final String extract(Object o) {
        Context context = (Context) o;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Features are checked in fixed priority, so a device reporting both television and watch
        // features yields "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else {
            // The && short-circuits, so the embedded feature is queried only on API 26 or later; a
            // device matching none of the four features yields an empty string.
            return sdkVersion >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
        }
    }

    public DeviceTypeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object t) {

        // The argument type depends on kind: passing a Statement to a nonzero kind, or
        // DisplayMetrics to kind 0, throws ClassCastException.
        switch (kind) {
            default:
                return UIUtils.a((DisplayMetrics) t);
            case 0:
                return ((Statement) t).executeUpdateDelete();
        }
    }

    @Override
    public final Object apply(Object t, Object u) {
        return VerificationResourceMapper.b((Verification) t, (HashMap) u);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        return com.applovin.exoplayer2.e.b.b_2.d();
    }

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorsFactory.c();
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return ad_2.b(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return ThumbRating.b(bundle);
    }

    /**
     * ListenerSet calls this once per listener, so every registered Player.EventListener receives
     * onSeekProcessed.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.EventListener) listener).onSeekProcessed();
    }

}
