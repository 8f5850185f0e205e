/*
 * Builds per-placement ad waterfalls and prunes stored per-instance preference entries.
 * applyCloudSmith filters a controller's ads through CloudSmithHelper.isLoadLimited. With cloud
 * smith off it sorts all remaining ads by weighted eCPM. With it on, it picks a window of
 * instances for each platform around a saved or default position per group. It then optionally
 * sends a waterfall report and calls back before returning. applyDirectBid reorders a list after
 * an asynchronous bid round. removeUnusedKeys deletes keys whose placement platform or instance id
 * is absent from the parsed config, and refreshInstance records one failed load.
 */
package ads.bidding;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import androidx.lifecycle.p0_2;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ad.bid.BidLoader;
import ad.bid.BidRequester;
import ad.bid.BidResult;
import ad.config.AdDataManager;
import ad.report.AdWaterfallReport;
import ad.request.AdRequestParser;
import ad.request.OverlayEventHandler;
import app.ads.AdNetworkHelper;
import app.runtime.AppRuntime;
import ads.adapter.AdInitializer;
import prefs.PrefsStore;
import reporting.AdEventReporter;
import reporting.EventSender;
import logging.LogMessageBuilder;

public final class InstanceSorter {
   public static final int DEFAULT_INDEX = 0;

   /**
    * Gathers every instance id in the parser's controllers, then queues keys from several
    * comma-separated families for removal. Deletion happens only after the whole scan. With a null
    * parser the id list is empty and no controller is found, so every well-formed key of these
    * families is queued.
    */
   public static void removeUnusedKeys(Context context, AdRequestParser parser) {
      ArrayList<Long> instanceIds = new ArrayList<>();
      if (parser != null) {
         HashMap controllers = parser.controllersByPlacement;
         if (controllers != null) {
            for (ControllerData controller : (Collection<ControllerData>) controllers.values()) {
               List<GroupData> groups = controller.getGroups();
               if (groups != null && !groups.isEmpty()) {
                  for (GroupData group : groups) {
                     List<OptAdInfoInner> adList = group.getAdList();
                     if (adList != null && !adList.isEmpty()) {
                        for (OptAdInfoInner inner : adList) {
                           // Boxed as Long so the later contains checks, which autobox a long,
                           // match by value.
                           instanceIds.add(Long.valueOf(inner.getInstanceId()));
                        }
                     }
                  }
               }
            }
         }
      }

      ArrayList<String> unusedKeys = new ArrayList<>();
      for (String key : PrefsStore.getPreferences(context).getAll().keySet()) {
         if (key.startsWith("key_could_smith_instance_id")) {
            // A cloud smith key must split into exactly four parts: prefix, placement id, platform
            // id and group index. Any other shape is queued for removal as is.
            String[] parts = key.split(",");
            if (parts.length == 4) {
               String placementId = parts[1];
               String platformId = parts[2];
               String groupIndex = parts[3];
               ControllerData controller = parser != null && parser.controllersByPlacement != null
                     ? (ControllerData) parser.controllersByPlacement.get(placementId) : null;
               boolean platformUsed = false;
               if (controller != null) {
                  List<GroupData> groups = controller.getGroups();
                  if (groups != null) {
                     // The key is kept when some group of that placement has a first ad on the
                     // same platform. The group index in the key is not compared.
                     for (GroupData group : groups) {
                        if (group.getAdList() != null && !group.getAdList().isEmpty()
                              && String.valueOf(group.getAdList().get(0).getPlatformId()).equals(platformId)) {
                           platformUsed = true;
                           break;
                        }
                     }
                  }
               }

               if (!platformUsed) {
                  unusedKeys.add(key);
                  // Integer.parseInt throws on a non-numeric platform or group part. Nothing here
                  // catches it, so the method ends before any key is removed.
                  unusedKeys.add(CloudSmithHelper.succeededCountKey(placementId, Integer.valueOf(Integer.parseInt(platformId)),
                        Integer.valueOf(Integer.parseInt(groupIndex))));
                  unusedKeys.add(CloudSmithHelper.failedCountKey(placementId, Integer.valueOf(Integer.parseInt(platformId)),
                        Integer.valueOf(Integer.parseInt(groupIndex))));
               }
            } else {
               AdLog.d("bdelUnusedCloudSmith 添加无用key : " + key);
               unusedKeys.add(key);
            }
         }

         if (key.startsWith("key_ad_load_count_time_info")) {
            String[] parts = key.split(",");
            if (parts.length == 2) {
               // Long.parseLong throws on a non-numeric id, which ends the whole cleanup before
               // any deletion.
               long instanceId = Long.parseLong(parts[1]);
               // For an instance no longer configured, keys derived from its id are queued rather
               // than the scanned key itself.
               if (!instanceIds.contains(instanceId)) {
                  String countKey = p0_2.f(instanceId);
                  unusedKeys.add(countKey);
                  AdLog.d("p0delUnusedInstanceRequestInfo 添加无用key : " + countKey);
                  String timeKey = p0_2.g(instanceId);
                  unusedKeys.add(timeKey);
                  AdLog.d("p0delUnusedInstanceRequestInfo 添加无用key : " + timeKey);
               }
            } else {
               AdLog.d("p0delUnusedInstanceRequestInfo 添加无用key : " + key);
               unusedKeys.add(key);
            }
         }

         if (key.startsWith("key_ad_load_fail_count")) {
            String[] parts = key.split(",");
            if (parts.length == 2) {
               long instanceId = Long.parseLong(parts[1]);
               if (!instanceIds.contains(instanceId)) {
                  // Three AdLoadLimiter keys are queued for the instance: fail count, last limit
                  // and fail time.
                  String failCountKey = AdLoadLimiter.failCountKey(instanceId);
                  unusedKeys.add(failCountKey);
                  AdLog.d("ddelUnusedInstanceLoadFailInfo 添加无用key : " + failCountKey);
                  String failRecordKey = AdLoadLimiter.lastLimitKey(instanceId);
                  unusedKeys.add(failRecordKey);
                  AdLog.d("ddelUnusedInstanceLoadFailInfo 添加无用key : " + failRecordKey);
                  String failTimeKey = AdLoadLimiter.failTimeKey(instanceId);
                  unusedKeys.add(failTimeKey);
                  AdLog.d("ddelUnusedInstanceLoadFailInfo 添加无用key : " + failTimeKey);
               }
            } else {
               AdLog.d("ddelUnusedInstanceLoadFailInfo 添加无用key : " + key);
               unusedKeys.add(key);
            }
         }

         if (key.startsWith("show_frequency_instance")) {
            String[] parts = key.split(",");
            // Unlike the families above, a show frequency key that does not split into two parts
            // is left in place.
            if (parts.length == 2) {
               String instanceId = parts[1];
               if (!instanceIds.contains(Long.parseLong(instanceId))) {
                  // Rebuilt from the prefix and id text, which equals the scanned key when it has
                  // exactly two parts.
                  unusedKeys.add("show_frequency_instance," + instanceId);
               }
            }
         }

         if (key.startsWith("key_ad_show_frequency_last_limit")) {
            String[] parts = key.split(",");
            if (parts.length == 2) {
               String instanceId = parts[1];
               if (!instanceIds.contains(Long.parseLong(instanceId))) {
                  unusedKeys.add("key_ad_show_frequency_last_limit," + instanceId);
               }
            }
         }
      }

      if (!unusedKeys.isEmpty()) {
         AdLog.d(LogMessageBuilder.begin("g", "delUnusedInstanceRequestInfo 删除无用key size : ")
               .append(unusedKeys.size()).toString());
         // Each key gets its own editor and apply call. Preferences are fetched again for each
         // key, and a null result skips that removal.
         for (String key : unusedKeys) {
            SharedPreferences preferences = PrefsStore.getPreferences(context);
            if (preferences != null) {
               SharedPreferences.Editor editor = preferences.edit();
               editor.remove(key);
               editor.apply();
            }
         }
      }
   }

   /**
    * Prunes, marks platform 10 and merges bidded instances by weighted eCPM the same way the
    * direct bid sorter does. On an exception, the list is delivered in whatever partly reordered
    * state it reached, not restored.
    */
   public static void applyDirectBid(Context context, ControllerData controller, final List<OptAdInfoInner> instances, final ResultCallback callback) {
      StringBuilder removed = new StringBuilder();
      Iterator<OptAdInfoInner> iterator = instances.iterator();

      while (iterator.hasNext()) {
         OptAdInfoInner inner = iterator.next();
         // An instance is dropped when isLoadLimited returns true. The platform 10 step below
         // still changes the object even after it leaves the list.
         if (CloudSmithHelper.isLoadLimited(context, controller.getPlacementId(), inner, removed)) {
            iterator.remove();
         }

         if (inner.getPlatformId() == 10) {
            AdInitializer initializer = AdDataManager.getInstance().getItem(10);
            if (initializer != null && !initializer.isReady()) {
               inner.setBidInfo(new BidResult(0.0001, "USD", "not init", null));
            } else if (inner.getBidInfo() != null && inner.getBidInfo().payload != null && inner.getBidInfo().payload.equals("not init")) {
               inner.setBidInfo(null);
            }
         }
      }

      BidRequester.requestBids(controller.getPlacementId(), instances, new BidLoader() {
         @Override
         public final void onComplete(LongSparseArray<BidResult> bids) {
            AdLog.d("g onBidComplete");
            ArrayList<OptAdInfoInner> bidded = new ArrayList<>();
            ArrayList<OptAdInfoInner> failed = new ArrayList<>();
            // Set just before onResult, so an exception thrown by the callback itself does not
            // make the catch block call it a second time.
            boolean delivered = false;

            try {
               for (OptAdInfoInner inner : instances) {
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

               // Only bid type 0 instances remain, in their original order. Failed bidding
               // instances are not returned.
               instances.removeAll(bidded);
               instances.removeAll(failed);
               int count = bidded.size();

               // re-insert bidded instances ordered by weighted eCPM
               for (int i = 0; i < count; ++i) {
                  OptAdInfoInner inner = bidded.remove(0);
                  int position = instances.size();

                  // Each bidded instance is placed before the first entry with a strictly lower
                  // weighted eCPM. From [A:5, B:2], C:3 lands at index 1, and a tie goes after the
                  // equal entry.
                  for (int j = 0; j < instances.size(); ++j) {
                     if (inner.getWeightEcpm() > instances.get(j).getWeightEcpm()) {
                        position = j;
                        break;
                     }
                  }

                  instances.add(position, inner);
               }

               if (AdLog.isShowDLog()) {
                  AdLog.d("g  DirectBid后返回的结果 : " + InstanceSorter.formatInstanceList(instances));
               }

               ResultCallback resultCallback = callback;
               if (resultCallback != null) {
                  // If anything above throws, this is never reached and the catch below calls
                  // the callback instead.
                  delivered = true;
                  resultCallback.onResult(instances);
               }
            } catch (Exception e) {
               AdLog.d("g onBidComplete error : " + e);
               if (!delivered && callback != null) {
                  // The list may be half rebuilt here, for example with bidded entries already
                  // removed but not all re-inserted.
                  callback.onResult(instances);
               }
            }
         }
      });
   }

   /**
    * Builds the waterfall for one controller. When cloud smith is off, every allowed ad is sorted
    * by weighted eCPM. When it is on, a window of instances is picked per platform. Null or empty
    * groups give an empty list.
    */
   public static void applyCloudSmith(Context context, ControllerData controller, ResultCallback callback) {
      AdLog.d("g===============start===========================");
      StringBuilder removed = new StringBuilder();
      List<GroupData> groups = controller.getGroups();
      // Reset to 0 after every group, so a group whose configured level does not fit its list
      // starts at index 0 rather than inheriting the previous group's level.
      int level = 0;
      List<OptAdInfoInner> result;
      // An empty group list takes the else branch and yields an empty result.
      if (groups != null && !controller.getGroups().isEmpty()) {
         ArrayList<OptAdInfoInner> candidates = new ArrayList<>();
         // Any value other than 1 selects the plain filter-and-sort path.
         if (controller.getCloudSmithEnable() != 1) {
            for (OptAdInfoInner inner : CloudSmithHelper.collectAdList(controller)) {
               // The removed buffer is passed to each isLoadLimited call and later becomes
               // remove_list in the report.
               if (!CloudSmithHelper.isLoadLimited(context, controller.getPlacementId(), inner, removed)) {
                  candidates.add(inner);
               }
            }

            result = CloudSmithHelper.sortByWeightEcpm(candidates);
         } else {
            String placementId = controller.getPlacementId();
            // Three parallel maps keyed by the platform of each group's first ad: the ad lists,
            // the start index and the group id. They are filled together in group order, so
            // position k in each list refers to the same group.
            HashMap<Integer, List<Integer>> levelsByPlatform = new HashMap<>();
            HashMap<Integer, List<List<OptAdInfoInner>>> adListsByPlatform = new HashMap<>();
            HashMap<Integer, List<Long>> groupIdsByPlatform = new HashMap<>();
            if (controller.getGroups() != null && !controller.getGroups().isEmpty()) {
               for (GroupData group : controller.getGroups()) {
                  List<OptAdInfoInner> adList = group.getAdList();
                  if (adList != null && !adList.isEmpty()) {
                     // A group's platform is taken from its first ad only.
                     int platformId = adList.get(0).getPlatformId();
                     // The configured level is 1-based. Level 3 becomes index 2, and values of 0
                     // or below become 0. An index past the end of the list leaves level at 0, as
                     // does a group without a cloudsmith config.
                     int defaultLevel = group.getCloudsmith() != null ? group.getCloudsmith().getDefaultLevel() - 1 : 0;
                     if (defaultLevel < 0) {
                        defaultLevel = 0;
                     }

                     if (defaultLevel < adList.size()) {
                        level = defaultLevel;
                     }

                     if (!adListsByPlatform.containsKey(platformId)) {
                        ArrayList<List<OptAdInfoInner>> adLists = new ArrayList<>();
                        adListsByPlatform.put(platformId, adLists);
                        adLists.add(adList);
                        ArrayList<Integer> levels = new ArrayList<>();
                        levelsByPlatform.put(platformId, levels);
                        levels.add(Integer.valueOf(level));
                        ArrayList<Long> groupIds = new ArrayList<>();
                        groupIdsByPlatform.put(platformId, groupIds);
                        groupIds.add(Long.valueOf(group.getGroupId()));
                     } else {
                        List<List<OptAdInfoInner>> adLists = adListsByPlatform.get(platformId);
                        if (adLists != null) {
                           adLists.add(adList);
                        }

                        List<Integer> levels = levelsByPlatform.get(platformId);
                        if (levels != null) {
                           levels.add(Integer.valueOf(level));
                        }

                        List<Long> groupIds = groupIdsByPlatform.get(platformId);
                        if (groupIds != null) {
                           groupIds.add(Long.valueOf(group.getGroupId()));
                        }
                     }
                  }

                  // Runs for every group, including one with an empty ad list.
                  level = 0;
               }
            }

            // Platforms are visited in HashMap order. The combined candidates are sorted
            // afterwards.
            for (Map.Entry<Integer, List<List<OptAdInfoInner>>> entry : adListsByPlatform.entrySet()) {
               Integer platformId = entry.getKey();
               List<List<OptAdInfoInner>> adLists = entry.getValue();
               List<Integer> levels = levelsByPlatform.get(platformId);
               List<Long> groupIds = groupIdsByPlatform.get(platformId);
               ArrayList<OptAdInfoInner> selected;
               // Both lists gain one entry per group together, so this is true for every platform
               // the loop reaches.
               if (!levels.isEmpty() && !adLists.isEmpty()) {
                  selected = new ArrayList<>();
                  ArrayList<OptAdInfoInner> allAds = new ArrayList<>();
                  ArrayList<Integer> defaultPositions = new ArrayList<>();
                  int groupCount = adLists.size();
                  // A platform with a single group skips the window logic and keeps all of its
                  // instances that are not load limited.
                  if (groupCount > 1) {
                     // flatten the groups, remembering each instance's group and overall position
                     int listIndex = 0;
                     for (int groupIndex = 0; groupIndex < adLists.size(); groupIndex++) {
                        // Converts a group's level into an index in the flattened list. Groups of
                        // 3 and 4 ads with levels 1 and 2 give positions 1 and 3 + 2 = 5.
                        defaultPositions.add(Integer.valueOf(levels.get(groupIndex).intValue() + listIndex));
                        for (int i = 0; i < adLists.get(groupIndex).size(); i++) {
                           // Each instance records its group number and flattened index. The
                           // stepping and widening below find neighbours through these values, so
                           // they must be set first.
                           adLists.get(groupIndex).get(i).setCsGroupIndex(groupIndex);
                           adLists.get(groupIndex).get(i).setCsListIndex(listIndex);
                           listIndex++;
                        }

                        allAds.addAll(adLists.get(groupIndex));
                     }

                     int groupIndex = 0;
                     int lastGroup;
                     while (true) {
                        lastGroup = groupCount - 1;
                        // Only groups 0 to groupCount - 2 get a pick here. The last group
                        // contributes only the platform's final instance, which is added at the
                        // end.
                        if (groupIndex >= lastGroup) {
                           break;
                        }

                        // A saved id wins when it matches any instance in this platform's
                        // flattened list, from any group. A negative value skips the lookup.
                        long savedInstanceId = CloudSmithHelper.getLastInstanceId(context, placementId, platformId, groupIndex);
                        OptAdInfoInner inner = null;
                        if (savedInstanceId >= 0L) {
                           for (OptAdInfoInner candidate : allAds) {
                              if (candidate.getInstanceId() == savedInstanceId) {
                                 inner = candidate;
                                 break;
                              }
                           }
                        }

                        if (inner == null) {
                           inner = allAds.get(defaultPositions.get(groupIndex));
                           // Without a match, the group's default position is used and its id is
                           // saved for the next call.
                           CloudSmithHelper.recordInstanceId(context, placementId, platformId, groupIndex, inner.getInstanceId());
                        }

                        // move on to the next instance while the current one may not be loaded
                        while (CloudSmithHelper.isLoadLimited(context, placementId, inner, removed)) {
                           // With 6 flattened entries, a limited instance at index 2 moves on to
                           // 3. A limited one at index 3 or later ends the search, and this group
                           // adds nothing.
                           if (inner.getCsListIndex() + 1 >= allAds.size() - 2) {
                              inner = null;
                              break;
                           }

                           inner = allAds.get(inner.getCsListIndex() + 1);
                        }

                        // Two groups can arrive at the same instance, and it is kept once.
                        if (inner != null && !selected.contains(inner)) {
                           selected.add(inner);
                        }

                        groupIndex++;
                     }

                     // Platform 4 skips the widening below and keeps only the per-group picks plus
                     // the final instance.
                     if (platformId.intValue() != 4) {
                        int position = 1;
                        while (position < selected.size()) {
                           int previous = position - 1;
                           // Looks for the first pair of consecutive picks that are adjacent in
                           // the flattened list. The scan stops at the first such pair whether or
                           // not anything is inserted.
                           if (selected.get(previous).getCsListIndex() + 1 != selected.get(position).getCsListIndex()) {
                              position++;
                              continue;
                           }

                           int csGroupIndex = selected.get(previous).getCsGroupIndex();
                           if (csGroupIndex != 0) {
                              csGroupIndex--;
                              List<OptAdInfoInner> previousGroup = adLists.get(csGroupIndex);
                              // If the earlier pick of the pair is in group 1 or later, the last
                              // instance of the group before it goes to the front. With adjacent
                              // picks at indexes 4 and 5 and index 4 in group 1, group 0's last
                              // instance is prepended.
                              selected.add(0, previousGroup.get(previousGroup.size() - 1));
                           }

                           break;
                        }

                        if (selected.size() > 1) {
                           OptAdInfoInner last = selected.get(selected.size() - 1);
                           if (last != null) {
                              int csListIndex = last.getCsListIndex();
                              // The instance right after the last pick is added unless the last
                              // pick is one of the final two flattened entries.
                              if (csListIndex < allAds.size() - 2) {
                                 csListIndex++;
                                 OptAdInfoInner next = allAds.get(csListIndex);
                                 if (next != null && !selected.contains(next)) {
                                    selected.add(next);
                                 }
                              }

                              int csGroupIndex = last.getCsGroupIndex();
                              while (++csGroupIndex < lastGroup) {
                                 // The level is an index within that group, so this reads each
                                 // later group's default instance, stopping before the last group.
                                 OptAdInfoInner next = adLists.get(csGroupIndex).get(levels.get(csGroupIndex));
                                 if (next != null && !selected.contains(next)) {
                                    selected.add(next);
                                 }
                              }
                           }
                        }
                     }

                     // Re-checks every selected instance, including those added by the widening
                     // steps.
                     Iterator<OptAdInfoInner> iterator = selected.iterator();
                     while (iterator.hasNext()) {
                        if (CloudSmithHelper.isLoadLimited(context, placementId, iterator.next(), removed)) {
                           iterator.remove();
                        }
                     }

                     // Appended after the filter, so the platform's final flattened instance is
                     // present even when load limited.
                     selected.add(allAds.get(allAds.size() - 1));
                  } else {
                     selected.addAll(adLists.get(0));
                     Iterator<OptAdInfoInner> iterator = selected.iterator();
                     while (iterator.hasNext()) {
                        if (CloudSmithHelper.isLoadLimited(context, placementId, iterator.next(), removed)) {
                           iterator.remove();
                        }
                     }
                  }
               } else {
                  selected = null;
               }

               if (selected != null) {
                  // Instances from every platform are pooled here before the single sort.
                  candidates.addAll(selected);
               }
            }

            result = CloudSmithHelper.sortByWeightEcpm(candidates);
         }
      } else {
         if (controller.getGroups() == null) {
            AdLog.d(LogMessageBuilder.begin("b", "  doCloudSmith controllerData.getGroups() 为null : ")
                  .append(controller.getPlacementId()).toString());
         } else {
            AdLog.d(LogMessageBuilder.begin("b", "  doCloudSmith controllerData.getGroups() size为0 : ")
                  .append(controller.getPlacementId()).toString());
         }

         // Collections.emptyList() is immutable, so a callback that adds to this result throws
         // UnsupportedOperationException.
         result = Collections.emptyList();
      }

      String finalList = formatInstanceList(result);
      AdLog.d("g  doCloudSmith 返回的完整结果 : " + finalList);
      AdLog.d("g===============end===========================");
      // Drops the last character of whatever isLoadLimited appended. It is empty when nothing
      // was appended.
      String removeList = removed.length() > 0 ? removed.substring(0, removed.length() - 1) : "";

      try {
         if (OverlayEventHandler.getInstance().target != null) {
            // in_list is formatted from CloudSmithHelper.collectAdList, the same source the
            // cloud-smith-off branch filters, so it shows the list before any pruning.
            String message = "placementId=" + controller.getPlacementId() + ";in_list="
                  + formatInstanceList(CloudSmithHelper.collectAdList(controller)) + ";final_list=" + finalList
                  + ";remove_list=" + removeList;
            AdWaterfallReport report = new AdWaterfallReport();
            report.waterfallMessage = message;
            EventSender.send(report);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      // Runs on the calling thread after the optional report. A null callback throws a
      // NullPointerException here.
      callback.onResult(result);
   }

   /**
    * Returns "" for null or empty input. Otherwise it joins id:weightEcpm pairs with commas and
    * trims the trailing comma.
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
    * CloudSmithHelper.notifyLoadResult and records one load failure with AdLoadLimiter. Any
    * throwable is reported with code -5006 and the instance id.
    */
   public static void refreshInstance(long instanceId, UUID uuid) {
      try {
         if (AdNetworkHelper.isNetworkAvailable()) {
            Context context = AppRuntime.getInstance().getContext();
            CloudSmithHelper.notifyLoadResult(context, instanceId, uuid, false);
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
