/*
 * Drives a Mintegral splash ad through load, show and release while keeping platform 14's
 * loaded-id set in step. loadInterstitial (no bid) and loadBanner (bid) both refuse when platform
 * 14 is not a MintegralPlatform or the id is already held; otherwise they record the id and post a
 * SplashRunnable to the main thread. The load and show listeners report back through this object's
 * notify methods, use its container and call removeLoadedAd. showFullscreen finds or creates a
 * container and shows through splashHandler, which must be set before it is called.
 */
package ads.mintegral;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.bid.BidResult;
import ad.config.AdDataManager;

import ads.adapter.AdEventListener;
import ads.adapter.AdInitializer;
import ads.adapter.MediationAdapter;

import app.lambda.SplashRunnable;
import app.runtime.AppRuntime;
import app.threading2.MainThreadHelper;

import com.mbridge.msdk.out.MBSplashHandler;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.Map;

public final class MintegralSplashAd extends MediationAdapter {
    public static final int defaultCode = 0;
    /**
     * adId holds the bid payload and is empty for non-bid loads; showFullscreen uses it to pick
     * the isReady and show overloads. loadedAdId is the id registered with the platform set and
     * cleared by removeLoadedAd.
     */
    public String adId;
    public ViewGroup container;
    public String loadedAdId = "";
    public MBSplashHandler splashHandler;

    public MintegralSplashAd(AdEventListener adEventListener) {
        super(adEventListener);
    }

    /**
     * Frees the id first so a later load of the same id is allowed, then destroys the handler and
     * nulls it so a second call does nothing more.
     */
    @Override
    public void release() {
        removeLoadedAd();
        MBSplashHandler mBSplashHandler = this.splashHandler;
        if (mBSplashHandler != null) {
            mBSplashHandler.onDestroy();
            this.splashHandler = null;
        }
    }

    @Override
    public void loadInterstitial(int i, String str, Map<String, Object> map) {
        // The id is recorded only once the checks pass, so removeLoadedAd and release clear only an id this request owns.
        AdInitializer item = AdDataManager.getInstance().getItem(14);
        // -2006 means platform 14 is missing or of another type. -2009 means the id is still held
        // from an earlier successful load that no show, failure or release has freed yet.
        if (!(item instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0, "load appopen exception, platformId = 14error : adPlatform error adId : " + str);
        } else if (((MintegralPlatform) item).isAdLoaded(str)) {
            AdLog.d("e", " ad has loaded adId : " + str);
            notifyLoadFailed(-2009, 0, "load appopen exception, platformId = 14error : ad has loaded adId : " + str);
        } else {
            AppRuntime.getInstance().getContext();
            this.loadedAdId = str;
            this.adId = "";
            MainThreadHelper.mainHandler.post(new SplashRunnable(this, str, "", 1));
        }
    }

    /**
     * Applies the same checks and error codes as loadInterstitial, but stores bidResult.payload in
     * adId and passes it to SplashRunnable; bidResult must be non-null.
     */
    @Override
    public void loadBanner(String str, BidResult bidResult) {
        AdInitializer item = AdDataManager.getInstance().getItem(14);
        if (!(item instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0, "load appopen exception, platformId = 14error : adPlatform error adId : " + str);
        } else if (((MintegralPlatform) item).isAdLoaded(str)) {
            AdLog.d("e", " ad has loaded adId : " + str);
            notifyLoadFailed(-2009, 0, "load appopen exception, platformId = 14error : ad has loaded adId : " + str);
        } else {
            AppRuntime.getInstance().getContext();
            this.loadedAdId = str;
            String payload = this.adId = bidResult.payload;
            MainThreadHelper.mainHandler.post(new SplashRunnable(this, str, payload, 1));
        }
    }

    @Override
    public boolean showFullscreen(@Nullable Activity activity) {
        // The id is freed before any check, so it is released even when this method returns false.
        removeLoadedAd();
        if (activity == null) {
            return false;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        // These intent extras let the host activity pick an existing container by resource name
        // and add an optional text logo.
        String containerName = intent.getStringExtra("mintegral_intent_key_splash_ad_container");
        if (TextUtils.isEmpty(containerName)) {
            // no container given: add one to the activity's root layout
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView == null) {
                return false;
            }
            ViewGroup contentGroup = (ViewGroup) contentView;
            if (contentGroup.getChildCount() <= 0) {
                return false;
            }
            // The first child of android.R.id.content is treated as the root layout, and each call
            // appends a new match-parent FrameLayout to it.
            ViewGroup rootLayout = (ViewGroup) contentGroup.getChildAt(0);
            if (rootLayout == null) {
                return false;
            }
            this.container = new FrameLayout(rootLayout.getContext());
            rootLayout.addView(this.container, new ViewGroup.LayoutParams(-1, -1));
        } else {
            // getIdentifier returns 0 for an unknown name, so a name with no matching id ends the
            // show with false.
            int identifier = activity.getResources().getIdentifier(containerName, "id", activity.getPackageName());
            if (identifier <= 0) {
                return false;
            }
            this.container = (ViewGroup) activity.findViewById(identifier);
            if (this.container == null) {
                return false;
            }
        }
        this.container.setVisibility(View.VISIBLE);
        String logoText = intent.getStringExtra("mintegral_intent_key_splash_logo_txt");
        // The logo size defaults to 100 by 100 when the width or height extra is absent.
        if (!TextUtils.isEmpty(logoText)) {
            TextView textView = new TextView(activity);
            textView.setText(logoText);
            textView.setTextColor(Color.GREEN);
            textView.setVisibility(View.VISIBLE);
            this.splashHandler.setLogoView(textView, intent.getIntExtra("mintegral_intent_key_splash_logo_width", 100), intent.getIntExtra("mintegral_intent_key_splash_logo_height", 100));
        }
        // Without a payload the plain isReady and show are used; with one, the payload-taking
        // overloads are used. A handler that is not ready makes this return false after the
        // container has already been made visible.
        if (TextUtils.isEmpty(this.adId)) {
            if (this.splashHandler.isReady()) {
                this.splashHandler.show(this.container);
            } else {
                return false;
            }
        } else if (this.splashHandler.isReady(this.adId)) {
            this.splashHandler.show(this.container, this.adId);
        } else {
            return false;
        }
        // Returns true once a container exists and the handler is ready, so show has been called.
        return true;
    }

    /**
     * Looks up platform 14 on each call and does nothing if it is not a MintegralPlatform.
     */
    public void removeLoadedAd() {
        AdInitializer item = AdDataManager.getInstance().getItem(14);
        if (item instanceof MintegralPlatform) {
            ((MintegralPlatform) item).removeLoadedAd(this.loadedAdId);
        }
    }

    @Override
    public String getNetworkName() {
        return null;
    }
}
