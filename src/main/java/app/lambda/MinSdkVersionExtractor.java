/*
 * Serves seven kind-numbered singletons through one class that implements six callback interfaces.
 * apply_2 returns a Database's attached databases for kind 0 and otherwise passes DisplayMetrics
 * through UIUtils.b. fromBundle_2 picks between two static restorers by kind, and d turns on the
 * ApiHosts feature flag. resolve reads the app's minimum SDK version from a Context.
 */
package app.lambda;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.applovin.exoplayer2.h.ac_2;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;

import config.ApiHosts;
import functions.Mapper;
import storage.Database;
import versions.VersionComponent;

public final class MinSdkVersionExtractor implements
    Mapper,
    com.applovin.exoplayer2.g_2.a_2,
    com.facebook.internal.t_2.a_2,
    TrackSelector.InvalidationListener,
    VersionComponent.Extractor,
    Function
{

    public static final MinSdkVersionExtractor KIND_0 = new MinSdkVersionExtractor(0);
    public static final MinSdkVersionExtractor KIND_1 = new MinSdkVersionExtractor(1);
    public static final MinSdkVersionExtractor KIND_2 = new MinSdkVersionExtractor(2);
    public static final MinSdkVersionExtractor KIND_3 = new MinSdkVersionExtractor(3);
    public static final MinSdkVersionExtractor KIND_4 = new MinSdkVersionExtractor(4);
    public static final MinSdkVersionExtractor KIND_5 = new MinSdkVersionExtractor(5);
    public static final MinSdkVersionExtractor KIND_6 = new MinSdkVersionExtractor(6);

    public final int kind;

    public MinSdkVersionExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object object1) {
        switch (kind) {
            case 0:
                Database db = (Database) object1;
                return db.getAttachedDatabases();
            default:
                DisplayMetrics metrics = (DisplayMetrics) object1;
                return UIUtils.b(metrics);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Only kind 1 uses the first restorer; every other kind, kind 0 included, uses ac_2.b.
        switch (kind) {
            case 1:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            default:
                return ac_2.b(bundle);
        }
    }

    @Override
    public final void onTrackSelectionsInvalidated() {
      DownloadHelper.d();
    }

    @Override
    public final void d(boolean enabled) {
        ApiHosts instance = ApiHosts.INSTANCE;
        // The flag is only ever set to true here; passing false leaves any earlier value
        // unchanged.
        if (enabled) {
            ApiHosts.featureEnabled = true;
        }
    }

    @Override
    public final String resolve(Object object1) {
        Context context = (Context) object1;
        // Falls back to an empty string when the context has no application info.
        String ret = "";
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            // The int field becomes its decimal text, so an app that declares 21 gets "21".
            ret = String.valueOf(applicationInfo.minSdkVersion);
        }
        return ret;
    }

}
