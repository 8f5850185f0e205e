/*
 * Reorders an ad placement's instances around one bid round. applyDirectBid first removes
 * load-limited instances and marks platform 10 instances with a "not init" bid when that
 * platform's initializer is not ready. It then asks BidRequester for bids. When the bids arrive,
 * instances that got a bid or carry the marker move into weighted-eCPM position among the bid type
 * 0 instances, and bidding instances without a bid are removed. The same list object then goes to
 * the callback. recordInstanceShow records one failed load for an instance, and formatInstanceList
 * renders a list for logs.
 */
package ads.bidding;

import android.content.Context;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import ad.bid.BidLoader;
import ad.bid.BidRequester;
import ad.bid.BidResult;
import ad.config.AdDataManager;
import app.ads.AdNetworkHelper;
import app.runtime.AppRuntime;
import ads.adapter.AdInitializer;
import reporting.AdEventReporter;

public final class DirectBidSorter {
   public static final int DEFAULT_INDEX = 0;

   /**
    * The instances list is changed in place, both before the bid request and inside onComplete.
    * The callback receives that same list object, not a copy.
    */
   public static void applyDirectBid(Context context, ControllerData controller, final List<OptAdInfoInner> instances, final ResultCallback callback) {
      StringBuilder removed = new StringBuilder();
      Iterator<OptAdInfoInner> iterator = instances.iterator();

      while (iterator.hasNext()) {
         OptAdInfoInner inner = iterator.next();
         // Dropped when isLoadLimited returns true. The platform 10 marking below still runs on
         // the dropped object.
         if (CloudSmithHelper.isLoadLimited(context, controller.getPlacementId(), inner, removed)) {
            iterator.remove();
         }

         if (inner.getPlatformId() == 10) {
            AdInitializer initializer = AdDataManager.getInstance().getItem(10);
            if (initializer != null && !initializer.isReady()) {
               // A 0.0001 USD BidResult with payload "not init" lets onComplete count the instance
               // as bidded even when BidRequester returns no bid for it.
               inner.setBidInfo(new BidResult(0.0001, "USD", "not init", null));
            } else if (inner.getBidInfo() != null && inner.getBidInfo().payload != null && inner.getBidInfo().payload.equals("not init")) {
               // The initializer is ready or not registered, so a "not init" marker left from an
               // earlier call is cleared. The instance then needs a real bid to count as bidded.
               inner.setBidInfo(null);
            }
         }
      }

      BidRequester.requestBids(controller.getPlacementId(), instances, new BidLoader() {
         @Override
         public final void onComplete(LongSparseArray<BidResult> bids) {
            AdLog.d("h onBidComplete");
            ArrayList<OptAdInfoInner> bidded = new ArrayList<>();
            ArrayList<OptAdInfoInner> failed = new ArrayList<>();
            // Snapshot of the list before any reordering, used to restore it if the loop below
            // throws partway.
            ArrayList<OptAdInfoInner> original = new ArrayList<>(instances);

            try {
               for (OptAdInfoInner inner : instances) {
                  // Bid type 0 instances are left untouched and form the base order that bidded
                  // instances are merged into.
                  if (inner.getBidType() != 0) {
                     if (bids.get(inner.getInstanceId()) != null) {
                        inner.setBidInfo(bids.get(inner.getInstanceId()));
                        bidded.add(inner);
                     } else if (inner.getBidInfo() != null && inner.getBidInfo().payload != null && inner.getBidInfo().payload.equals("not init")) {
                        bidded.add(inner);
                     } else {
                        failed.add(inner);
                     }
                  }
               }

               // Both groups come out, so only bid type 0 instances remain. Failed instances are
               // not added back.
               instances.removeAll(bidded);
               instances.removeAll(failed);
               int count = bidded.size();

               // re-insert bidded instances ordered by weighted eCPM
               for (int i = 0; i < count; ++i) {
                  OptAdInfoInner inner = bidded.remove(0);
                  int position = instances.size();

                  // Each bidded instance goes before the first entry with a strictly lower
                  // weighted eCPM, or at the end. From [A:5, B:2], a bidded C:3 gives [A:5, C:3,
                  // B:2]. A tie places it after the equal entry.
                  for (int j = 0; j < instances.size(); ++j) {
                     if (inner.getWeightEcpm() > instances.get(j).getWeightEcpm()) {
                        position = j;
                        break;
                     }
                  }

                  instances.add(position, inner);
               }

               if (AdLog.isShowDLog()) {
                  AdLog.d("h  DirectBid后返回的结果 : " + DirectBidSorter.formatInstanceList(instances));
               }

            } catch (Exception e) {
               AdLog.d("h onBidComplete error: " + e);
               // Restores the order captured before the loop, failed instances included. The
               // callback below still runs.
               instances.clear();
               instances.addAll(original);
            }

            ResultCallback resultCallback = callback;
            if (resultCallback != null) {
               resultCallback.onResult(instances);
            }
         }
      });
   }

   /**
    * Returns "" for null or empty input. Otherwise it joins id:weightEcpm pairs with commas and
    * trims the trailing comma, so two instances give "id1:ecpm1,id2:ecpm2".
    */
   public static String formatInstanceList(List<OptAdInfoInner> instances) {
      if (instances != null && !instances.isEmpty()) {
         StringBuilder builder = new StringBuilder();
         for (OptAdInfoInner inner : instances) {
            builder.append(inner.getInstanceId());
            builder.append(":");
            builder.append(inner.getWeightEcpm());
            builder.append(",");
         }

         return builder.substring(0, builder.length() - 1);
      }

      return "";
   }

   /**
    * Does nothing when the network is unavailable. Otherwise it passes false to
    * Waterfall.notifyLoadResult and records one load failure through AdLoadLimiter. Any throwable
    * is reported with code -5006 and the instance id, which stays 0 if reading the id threw.
    */
   public static void recordInstanceShow(OptAdInfoInner inner, UUID uuid) {
      long instanceId = 0L;

      try {
         instanceId = inner.getInstanceId();
         if (AdNetworkHelper.isNetworkAvailable()) {
            Context context = AppRuntime.getInstance().getContext();
            Waterfall.notifyLoadResult(context, inner, uuid, false);
            AdLoadLimiter.recordLoadFailure(context, instanceId, 1);
         }
      } catch (Throwable e) {
         AdEventReporter.reportError(-5006, e, "", 0, instanceId, 0);
      }
   }

   public interface ResultCallback {
      void onResult(List<OptAdInfoInner> instances);
   }
}
