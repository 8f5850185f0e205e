/*
 * Merges a bidding round's winners into the manager's ad list, then decides whether to load them.
 * Under the list's lock, it drops entries whose bid type is not 0 and that did not win, adds each
 * winner once, and re-sorts the list by weighted eCPM. After that it either calls loadAds with the
 * winners or ends the round with finishBid. The winners come from the list given to the
 * constructor, not from the list passed to onResult.
 */
package ads.bid2;

import android.content.Context;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import ads.bidding.CloudSmithHelper;
import ads.bidding.InstanceSorter;

import java.util.Iterator;
import java.util.List;

public final class BidResultHandler implements InstanceSorter.ResultCallback {
    public final BidAdManager manager;
    public final List bidList;
    public final Context context;

    public BidResultHandler(BidAdManager bidAdManager, List bidList, Context context) {
        this.manager = bidAdManager;
        this.bidList = bidList;
        this.context = context;
    }

    @Override
    public final void onResult(List list) {
        BidAdManager bidAdManager = this.manager;
        List bidADList = this.bidList;
        Context context = this.context;
        // With no winners, every entry whose bid type is not 0 is removed, only type-0 entries
        // remain, and the round ends without loading.
        if (bidADList.isEmpty()) {
            AdLog.d(bidAdManager.tag, "Bid \u8fd9\u628a\u6ca1\u6709bid\u5230");
            synchronized (bidAdManager.adList) {
                Iterator iterator = bidAdManager.adList.iterator();
                while (iterator.hasNext()) {
                    if (((OptAdInfoInner) iterator.next()).getBidType() != 0) {
                        iterator.remove();
                    }
                }
            }
            bidAdManager.finishBid();
        } else {
            synchronized (bidAdManager.adList) {
                Iterator iterator = bidAdManager.adList.iterator();
                while (iterator.hasNext()) {
                    OptAdInfoInner inner = (OptAdInfoInner) iterator.next();
                    // Type-0 entries always stay; an entry of any other bid type stays only if it
                    // is among this round's winners.
                    if (inner.getBidType() != 0 && !bidADList.contains(inner)) {
                        iterator.remove();
                    }
                }
                for (OptAdInfoInner inner : (List<OptAdInfoInner>) bidADList) {
                    // The contains check adds each winner once, so a winner already in the list is
                    // not duplicated.
                    if (!bidAdManager.adList.contains(inner)) {
                        bidAdManager.adList.add(inner);
                    }
                }
                // Sorting happens before the lock is released, so other code that locks the list
                // never sees the merged entries unsorted.
                CloudSmithHelper.sortByWeightEcpm(bidAdManager.adList);
            }
            AdLog.d(bidAdManager.tag,
                    "Bid \u540e\u603b\u5217\u8868\uff1a" + InstanceSorter.formatInstanceList(bidAdManager.adList));
            AdLog.d(bidAdManager.tag, "Bid \u540eBid\u5217\u8868\uff1a" + InstanceSorter.formatInstanceList(bidADList));
            // shouldLoadBid compares the first winner's weighted eCPM with that of the re-sorted
            // list's first entry. When it returns true the winners are loaded; otherwise the round
            // is finished.
            if (bidAdManager.shouldLoadBid(((OptAdInfoInner) bidADList.get(0)).getWeightEcpm(),
                    bidAdManager.adList.get(0).getWeightEcpm())) {
                AdLog.d(bidAdManager.tag, "Bid \u9700\u8981\u6267\u884cBid\u7c7b\u578b\u52a0\u8f7d\u5e76\u7f13\u5b58");
                bidAdManager.loadAds(context, bidADList, false, true);
            } else {
                AdLog.d(bidAdManager.tag,
                        "Bid \u4e0d \u9700\u8981\u6267\u884cBid\u7c7b\u578b\u52a0\u8f7d\u5e76\u7f13\u5b58 \u7ebf\u7a0b\u7ed3\u675f");
                bidAdManager.finishBid();
            }
        }
    }
}
