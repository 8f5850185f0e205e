/*
 * Five kind-numbered singletons share one class that implements five callback interfaces. apply_2
 * returns a Database's file path for kind 0 and, for any other kind, passes a query-parameter pair
 * to TextUtils.a. The two fromBundle methods and evaluate ignore kind and hand off to static
 * methods.
 */
package app.lambda;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import com.applovin.exoplayer2.an_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;

import functions.Mapper;
import storage.Database;

public final class ParamNameFunction implements
    Mapper,
    Bundleable.Creator,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    Function
{

    public static final ParamNameFunction KIND_0 = new ParamNameFunction(0);
    public static final ParamNameFunction KIND_1 = new ParamNameFunction(1);
    public static final ParamNameFunction KIND_2 = new ParamNameFunction(2);
    public static final ParamNameFunction KIND_3 = new ParamNameFunction(3);
    public static final ParamNameFunction KIND_4 = new ParamNameFunction(4);

    public final int kind;

    public ParamNameFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object object1) {
        switch (kind) {
            case 0:
                Database db = (Database) object1;
                return db.getPath();
            default:
                // Non-zero kinds expect a UrlQuerySanitizer.ParameterValuePair; any other argument
                // type throws ClassCastException.
                UrlQuerySanitizer.ParameterValuePair pair1 = (UrlQuerySanitizer.ParameterValuePair) object1;
                return TextUtils.a(pair1);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return PlaybackParameters.a(bundle);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return an_2.e_2.b(bundle);
    }

    @Override
    public final boolean evaluate(int i9, int i10, int i11, int i12, int i13) {
        // All five integers pass through unchanged and in the same order.
        return com.applovin.exoplayer2.g.e.g_2.c(i9, i10, i11, i12, i13);
    }
}
