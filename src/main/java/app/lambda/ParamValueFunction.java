/*
 * Three kind-numbered singletons share one class that implements four callback interfaces. apply_2
 * returns whether a Database is read-only for kind 0 and otherwise passes a query-parameter pair
 * to TextUtils.b. fromBundle rebuilds a PlaybackException from a Bundle, and fromBundle_2 hands
 * off to a static restorer.
 */
package app.lambda;

import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import com.applovin.exoplayer2.an_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;

import functions.Mapper;
import storage.Database;

public final class ParamValueFunction implements
    Mapper,
    com.applovin.exoplayer2.g_2.a_2,
    Bundleable.Creator,
    Function
{

    /**
     * Kind 0 is reachable only through the public constructor, since no shared instance carries
     * it.
     */
    public static final ParamValueFunction KIND_1 = new ParamValueFunction(1);
    public static final ParamValueFunction KIND_2 = new ParamValueFunction(2);
    public static final ParamValueFunction KIND_3 = new ParamValueFunction(3);

    public final int kind;

    public ParamValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply_2(Object object1) {
        switch (kind) {
            case 0:
                Database db = (Database) object1;
                return db.isReadOnly();
            default:
                UrlQuerySanitizer.ParameterValuePair pair1 = (UrlQuerySanitizer.ParameterValuePair) object1;
                return TextUtils.b(pair1);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Creates a new exception object on every call.
        return new PlaybackException(bundle);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        return an_2.a_2.b(bundle);
    }

}
