/*
 * Bundles a native handler holder, kept in the inherited value field, with the campaign list so
 * canHandle reads both together.
 */
package ads.mintegral;

import com.mbridge.msdk.out.Campaign;

import holder.ValueHolder;

import java.util.List;

public final class NativeCampaignState extends ValueHolder {

    public final List<Campaign> campaigns;

    public NativeCampaignState(NativeHandlerHolder nativeHandler, List<Campaign> campaigns) {
        this.value = nativeHandler;
        this.campaigns = campaigns;
    }
}
