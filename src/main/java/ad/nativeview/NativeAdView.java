/*
 * A RelativeLayout that stores references to the parts of a native ad so ad code can find and fill
 * them. NativeAdBinder sets these references to views inside the layout it adds as this view's
 * child; this view adds none of them itself. The text setters write only when the stored view is a
 * TextView and otherwise do nothing.
 */
package ad.nativeview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvator.ads.optAdApi.nativeview.AdIconView;
import com.jalvator.ads.optAdApi.nativeview.MediaView;

/**
 * Native Ad View
 */
public final class NativeAdView extends RelativeLayout {
    /**
     * Held as a View, so it may be any widget, but only a TextView receives text from
     * setcallToActionViewText.
     */
    public View callToActionView;
    public TextView adFlagView;
    public View titleView;
    public AdIconView adIconView;
    public View descView;
    public MediaView mediaView;
    public AdIconView adLogoIconView;

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Does nothing when titleView is unset or is not a TextView.
     */
    public void setTitle(String title) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        } else if (titleView instanceof Button) {
            ((Button) titleView).setText(title);
        }
    }

    public void setcallToActionViewText(String callToActiont) {
        if (callToActionView instanceof TextView) {
            ((TextView) callToActionView).setText(callToActiont);
        } else if (callToActionView instanceof Button) {
            ((Button) callToActionView).setText(callToActiont);
        }
    }

    /**
     * Same rule as setTitle: no effect unless descView is a TextView.
     */
    public void setDesc(String desc) {
        if (descView instanceof TextView) {
            ((TextView) descView).setText(desc);
        } else if (descView instanceof Button) {
            ((Button) descView).setText(desc);
        }
    }

    /**
     * Accessors return whatever was set, which is null if the layout lacked that id.
     */
    public TextView getAdFlagView() {
        return adFlagView;
    }

    public AdIconView getAdIconView() {
        return adIconView;
    }

    public AdIconView getAdLogoIconView() {
        return adLogoIconView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getDescView() {
        return descView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * Setters only store the reference; they neither add the view to this layout nor change its
     * contents.
     */
    public void setAdFlagView(TextView adFlagView) {
        this.adFlagView = adFlagView;
    }

    public void setAdIconView(AdIconView adIconView) {
        this.adIconView = adIconView;
    }

    public void setAdLogoIconView(AdIconView adLogoIconView) {
        this.adLogoIconView = adLogoIconView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
