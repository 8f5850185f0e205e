/*
 * Receives overlay events from the Google Mobile Ads internals and forwards them to the zzw object
 * held in target. While feature flag U8 is off, a non-empty string from the event's b() is stored
 * in the target's a field. The event code then picks one of three actions: a named callback, a
 * reset of three target fields, or a failed-to-open callback that carries the code.
 */
package ad.request;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzw;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzfmw;
import com.google.android.gms.internal.ads.zzfmx;

import java.util.HashMap;
import java.util.Objects;

import ads.lifecycle.AdProvider;
import ads.flags.FeatureFlag;

public final class OverlayEventHandler implements zzfmx {
    /**
     * The object the handler forwards to. a() casts it to zzw and getListener() casts it to
     * AdProvider, so it must match the type each caller expects.
     */
    public Object target;
    public static volatile OverlayEventHandler instance;

    public OverlayEventHandler() {
    }

    public OverlayEventHandler(Object listener) {
        this.target = listener;
    }

    public final AdProvider getListener() {
        return (AdProvider) this.target;
    }

    /**
     * Lazily builds one shared handler with double-checked locking on the volatile field. That
     * handler has no target, so calling a() on it throws NullPointerException from the
     * requireNonNull check.
     */
    public static OverlayEventHandler getInstance() {
        if (instance == null) {
            synchronized (OverlayEventHandler.class) {
                if (instance == null) {
                    instance = new OverlayEventHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public final void a(zzfmw zzfmwVar) {
        zzw zzwVar = (zzw) this.target;
        Objects.requireNonNull(zzwVar);
        if (!TextUtils.isEmpty(zzfmwVar.b())) {
            FeatureFlag featureFlag = zzbbf.U8;
            boolean booleanValue = ((Boolean) zzba.zzc().a(featureFlag)).booleanValue();
            if (!booleanValue) {
                zzwVar.a = zzfmwVar.b();
            }
        }
        switch (zzfmwVar.a()) {
            case 8152:
                zzwVar.a("onLMDOverlayOpened");
                break;
            case 8153:
                zzwVar.a("onLMDOverlayClicked");
                break;
            case 8155:
                zzwVar.a("onLMDOverlayClose");
                break;
            case 8157:
                // For this code the target's two fields are cleared and its e flag is reset; no
                // callback name is sent.
                zzwVar.a = null;
                zzwVar.b = null;
                zzwVar.e = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                // The event code itself is sent as the error value; for example, 8161 gives
                // {"error": "8161"}.
                hashMap.put("error", String.valueOf(zzfmwVar.a()));
                zzwVar.b("onLMDOverlayFailedToOpen", hashMap);
            default:
                break;
        }
    }
}
