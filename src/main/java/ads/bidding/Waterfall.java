/*
 * Builds a tiered ad request order for each placement and adapts it from load results.
 * buildWaterfall runs buildAdList on every group. In buildAdList the first three ads are fixed
 * base entries and later ads are candidates for two tiers, level 0 and level 1, whose chosen
 * instance ids live in AdStateCache records alongside per-instance predicted eCPMs.
 * notifyLoadResult passes each load outcome of a tiered instance to adjustLevel, which keeps a
 * four-slot success history and calls upgradeAd, or its own downgrade branch, to move that tier
 * one step along the candidate list sorted by weighted eCPM. Later buildWaterfall calls read the
 * updated records, and the static changed flag is raised after such moves and resets.
 */
package ads.bidding;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.z_2;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import cache.AdStateCache;
import ad.config.AdConfigManager;
import logging.LogMessageBuilder;
import ad.request.OverlayEventHandler;
import reporting.AdEventReporter;
import app.runtime.AppRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state of its own apart from changed; all tier state is kept in AdStateCache, keyed by
 * placement id, platform id and level.
 */
public final class Waterfall {
    /**
     * Set to true after tier moves, seeding and resets in the methods below; this class never sets
     * it back to false, so any clearing is left to whoever reads it.
     */
    public static boolean changed;

    /**
     * z is true for a successful load. level is 0 or 1 as passed by notifyLoadResult, and nLevel
     * is only the one-based number shown in the logs. The success history lives in adRecord:
     * counts holds the last four outcomes and lastCode holds the rate.
     */
    public static void adjustLevel(boolean z, UUID adUUID, OptAdInfoInner adInfoInner, AdRecord adRecord, int level) {
        if (adInfoInner == null) {
            return;
        }
        int nLevel = level + 1;
        String placementId = adInfoInner.getPlacementId();
        // Success rate over the last 4 requests, moved in steps of 25
        if (z) {
            // counts works as a four-slot ring: the slot is chosen before requestCount is
            // incremented, so requests 0, 1, 2, 3 and 4 use slots 0, 1, 2, 3 and 0.
            adRecord.retryCount = adRecord.requestCount % 4;
            adRecord.requestCount++;
            // The rate rises only when the overwritten slot held a failure; the && short-circuits,
            // so lastCode is untouched if the slot already held 1. Example: slots [1,1,0,1],
            // lastCode 75 and requestCount 6 write slot 2, so lastCode becomes 100 and an upgrade
            // follows.
            if (adRecord.counts.get(adRecord.retryCount).intValue() == 0 && (adRecord.lastCode = adRecord.lastCode + 25) > 100) {
                adRecord.lastCode = 100;
            }
            // Clears the limited flag that upgradeAd sets on a new level-0 record, which ends the
            // extra protect entry in buildAdList once at least half of the last four loads
            // succeed.
            if (adRecord.lastCode >= 50) {
                adRecord.limited = false;
            }
            adRecord.counts.set(adRecord.retryCount, 1);
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + nLevel + "档 请求成功，当前请求次数：" + adRecord.requestCount + " 最近4次成功率：" + adRecord.lastCode);
        } else {
            adRecord.retryCount = adRecord.requestCount % 4;
            adRecord.requestCount++;
            // Mirror of the success case, clamped at 0. Example: slots [1,0,0,1], lastCode 50 and
            // requestCount 8 overwrite slot 0, which held 1, so lastCode drops to 25 and a
            // downgrade follows.
            if (adRecord.counts.get(adRecord.retryCount).intValue() == 1 && (adRecord.lastCode = adRecord.lastCode - 25) < 0) {
                adRecord.lastCode = 0;
            }
            adRecord.counts.set(adRecord.retryCount, 0);
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + nLevel + "档请求失败，当前请求次数：" + adRecord.requestCount + " 最近4次成功率：" + adRecord.lastCode);
        }
        // Both need at least four recorded requests, so the ring is full. With lastCode strictly
        // between 25 and 75 only the record is saved.
        boolean upgrade = adRecord.requestCount >= 4 && adRecord.lastCode >= 75;
        boolean downgrade = adRecord.requestCount >= 4 && adRecord.lastCode <= 25;
        if (upgrade) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + nLevel + "档 发生升级");
            // The counters updated above are written back only in the final else branch; on this
            // path upgradeAd decides what the level's record becomes.
            upgradeAd(adUUID, adInfoInner, level);
        } else if (downgrade) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + nLevel + "档 发生降级");
            String adPlacementId = adInfoInner.getPlacementId();
            int platformId = adInfoInner.getPlatformId();
            Context context = AppRuntime.getInstance().getContext();
            ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, adPlacementId);
            if (controllerData == null || controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
                return;
            }
            // The candidates are the platform group minus its first three base ads. The list is a
            // fresh copy, so sorting the subList view reorders only that copy.
            List<OptAdInfoInner> list = getAdsByPlatform(controllerData, platformId);
            if (list.size() <= 3) {
                return;
            }
            List<OptAdInfoInner> sortedList = list.subList(3, list.size());
            sortByWeightEcpm(sortedList);
            AdLog.d("algorithm", z_2.c("[新CS][升降级][", adPlacementId, "] 待选择列表：").append(AdListFormatter.format(sortedList)).toString());
            int idx = -1;
            for (int i = 0; i < sortedList.size(); i++) {
                // Instances are matched by id. The descending sort puts lower weighted eCPM at
                // higher indexes, so idx + 1 is one step down.
                if (sortedList.get(i) != null && sortedList.get(i).getInstanceId() == adInfoInner.getInstanceId()) {
                    idx = i;
                    break;
                }
            }
            if (idx == -1) {
                AdLog.d("algorithm", "[新CS][升降级][" + adPlacementId + "] 待选择列表中未找到广告单元，清空数据，返回");
                // The tiered instance is no longer a candidate, so the level's record is dropped
                // and the next buildAdList call chooses this tier again.
                AdStateCache.setRecord(adPlacementId, platformId, level, null);
                return;
            }
            // The tier already sits on the cheapest candidate, and its record keeps its current
            // history unsaved.
            if (idx >= sortedList.size() - 1) {
                AdLog.d("algorithm", "[新CS][升降级][" + adPlacementId + "] 是最后级，降无可降，返回");
                return;
            }
            OptAdInfoInner nextAd = sortedList.get(idx + 1);
            if (nextAd == null) {
                AdLog.d("algorithm", "[新CS][升降级][" + adPlacementId + "] 下一级为空，返回");
                return;
            }
            // The two levels may not point to the same instance: a move onto the instance held by
            // the other level is refused and the old record stays.
            if (level == 0) {
                AdRecord record2 = AdStateCache.getRecord(adPlacementId, platformId, 1);
                if (record2 != null && nextAd.getInstanceId() == record2.timestamp) {
                    AdLog.d("algorithm", "[新CS][升降级][" + adPlacementId + "] 下一级被占，返回");
                    return;
                }
            } else if (level == 1) {
                AdRecord record1 = AdStateCache.getRecord(adPlacementId, platformId, 0);
                if (record1 != null && nextAd.getInstanceId() == record1.timestamp) {
                    AdLog.d("algorithm", "[新CS][升降级][" + adPlacementId + "] 下一级被占，返回");
                    return;
                }
            }
            // A fresh AdRecord replaces the old one, so the history gathered above is dropped. The
            // reported code 2 marks this downgrade; upgradeAd reports 1.
            AdRecord record = new AdRecord();
            AdLog.d("algorithm", z_2.c("[新CS][升降级][", adPlacementId, "] 降到下一级：").append(nextAd.getInstanceId()).toString());
            record.timestamp = nextAd.getInstanceId();
            AdStateCache.setRecord(adPlacementId, platformId, level, record);
            AdEventReporter.reportAdLoad(controllerData.getStrategyId(), controllerData.getCountry(), adPlacementId, adInfoInner, adUUID, nextAd, 2);
            changed = true;
        } else {
            // Neither threshold was reached, so the updated history is stored under this level and
            // the next result continues from it.
            AdStateCache.setRecord(adInfoInner.getPlacementId(), adInfoInner.getPlatformId(), level, adRecord);
        }
    }

    /**
     * Flattens the per-group results of buildAdList into one list and sorts the whole list by
     * weighted eCPM, descending. The returned order therefore comes from getWeightEcpm and not
     * from group or tier order. Groups with a null or empty ad list are skipped.
     */
    public static List buildWaterfall(ControllerData controllerData) {
        if (controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            if (controllerData.getGroups() == null) {
                AdLog.d(LogMessageBuilder.begin("c", "  doCloudSmith controllerData.getGroups() 为null : ").append(controllerData.getPlacementId()).toString());
            } else {
                AdLog.d(LogMessageBuilder.begin("c", "  doCloudSmith controllerData.getGroups() size为0 : ").append(controllerData.getPlacementId()).toString());
            }
            // Collections.emptyList() is immutable, so callers cannot add to this result.
            return Collections.emptyList();
        }
        List<OptAdInfoInner> list = new ArrayList<>();
        if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
            for (GroupData groupData : controllerData.getGroups()) {
                if (groupData.getAdList() != null && !groupData.getAdList().isEmpty()) {
                    List<OptAdInfoInner> adList = groupData.getAdList();
                    List<OptAdInfoInner> miniList = buildAdList(adList);
                    list.addAll(miniList);
                }
            }
        }
        // sortByWeightEcpm sorts list in place and returns it, so list2 is the same object;
        // list2.get(0) only supplies the log prefix.
        List<OptAdInfoInner> list2 = sortByWeightEcpm(list);
        AdLog.d("algorithm", z_2.c("[新CS][", list2 != null && !list2.isEmpty() ? list2.get(0).getPlacementId() : "", "] 最终返回列表：").append(AdListFormatter.format(list2)).toString());
        return list2;
    }

    /**
     * Walks the list in order and returns the entry just before the first one whose real eCPM is
     * below threshold, that is, the cheapest of the leading run at or above it. If the first entry
     * is already below, the first entry is returned; if none is below, the last. Example: real
     * eCPMs 5, 3, 1 with threshold 2 give the 3 entry, threshold 6 gives 5, and threshold 0.5
     * gives 1. Null comes back only for a null or empty list.
     */
    public static OptAdInfoInner findAdByEcpm(double threshold, List<OptAdInfoInner> adList) {
        OptAdInfoInner result;
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        OptAdInfoInner result2 = adList.get(0);
        Iterator it = adList.iterator();
        while (true) {
            if (it.hasNext()) {
                result = (OptAdInfoInner) it.next();
                // result2 trails the iterator by one, holding the last entry that met the
                // threshold, or the first entry before any has.
                if (result.getRealEcpm() < threshold) {
                    result = result2;
                    break;
                }
                result2 = result;
            } else {
                result = result2;
                break;
            }
        }
        return result;
    }

    /**
     * Looks up the instance that a tier record points to; the record's timestamp field holds an
     * instance id, as written by buildAdList, adjustLevel and upgradeAd. The first match wins, and
     * null means the list is empty or the instance is no longer a candidate.
     */
    public static OptAdInfoInner findAdByInstance(AdRecord adRecord, List<OptAdInfoInner> adList) {
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        long timestamp = adRecord.timestamp;
        for (OptAdInfoInner ad : adList) {
            if (timestamp == ad.getInstanceId()) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Returns the record's instance together with the entry right after it; buildAdList uses that
     * entry as the protect entry while the level-0 record is limited. second is null when the
     * match is last. The whole result is null when nothing matches, which callers treat as the
     * tier being gone. Null entries are skipped.
     */
    public static Pair<OptAdInfoInner, OptAdInfoInner> findAdPair(AdRecord adRecord, List<OptAdInfoInner> adList) {
        if (adList != null && !adList.isEmpty()) {
            long timestamp = adRecord.timestamp;
            for (int i = 0; i < adList.size(); i++) {
                if (adList.get(i) != null && adList.get(i).getInstanceId() == timestamp) {
                    int i2 = i + 1;
                    return new Pair<>(adList.get(i), i2 >= adList.size() ? null : adList.get(i2));
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Orders one group's ads. The first three entries act as fixed high, medium and low base ads,
     * with predicted eCPMs taken from AdStateCache; every later entry is a candidate for level 0
     * or level 1. With more than three ads the result always ends with the low base ad, and
     * AdStateCache records are created, kept or cleared along the way.
     */
    public static List<OptAdInfoInner> buildAdList(List<OptAdInfoInner> groupAdList) {
        // A copy, so the removals from remainList and the sort below never touch the group's own
        // list.
        List<OptAdInfoInner> sortedAdList = new ArrayList<>();
        if (groupAdList != null) {
            sortedAdList.addAll(groupAdList);
        }
        List<OptAdInfoInner> resultList = new ArrayList<>();
        String placementId = "";
        int platformId = 0;
        // With three or fewer ads there is no tiering: all of them are returned in the given order
        // and no cache state is read.
        if (sortedAdList.size() <= 3) {
            if (sortedAdList.size() > 0) {
                placementId = sortedAdList.get(0).getPlacementId();
                platformId = sortedAdList.get(0).getPlatformId();
            }
            resultList.addAll(sortedAdList);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 配置小于三个，拉全配置");
            return resultList;
        }
        // Roles come from position alone, so the group list must start with the high, medium and
        // low base ads.
        OptAdInfoInner firstAd = sortedAdList.get(0);
        OptAdInfoInner mediumAd = sortedAdList.get(1);
        OptAdInfoInner lowAd = sortedAdList.get(2);
        try {
            // Throughout this method a value at or below 1e-12 counts as no prediction for that
            // base ad.
            double firstPredictEcpm = AdStateCache.getPredictEcpm(firstAd.getInstanceId());
            double mediumPredictEcpm = AdStateCache.getPredictEcpm(mediumAd.getInstanceId());
            double lowPredictEcpm = AdStateCache.getPredictEcpm(lowAd.getInstanceId());
            placementId = firstAd.getPlacementId();
            platformId = firstAd.getPlatformId();
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob高：" + firstAd.getInstanceId() + " Admob高价格：" + firstPredictEcpm);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob中：" + mediumAd.getInstanceId() + " Admob中价格：" + mediumPredictEcpm);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob低：" + lowAd.getInstanceId() + " Admob低价格：" + lowPredictEcpm);
            int total = sortedAdList.size();
            // remainList is a view of sortedAdList from index 3. Removing from it shrinks the copy
            // and leaves the three base ads in place.
            List<OptAdInfoInner> remainList = sortedAdList.subList(3, total);
            sortByWeightEcpm(remainList);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 待选择列表：" + AdListFormatter.format(remainList));
            AdRecord firstLevelRecord = AdStateCache.getRecord(placementId, platformId, 0);
            AdRecord secondLevelRecord = AdStateCache.getRecord(placementId, platformId, 1);
            // Seeds level 1 when the low base ad has a price but the medium one does not, aiming
            // at twice that floor. Example: low 0.5 gives threshold 1.0, and findAdByEcpm returns
            // the cheapest leading candidate still at or above 1.0.
            if (lowPredictEcpm > 1.0E-12d && mediumPredictEcpm <= 1.0E-12d && secondLevelRecord == null) {
                OptAdInfoInner secondAd = findAdByEcpm(2.0d * lowPredictEcpm, remainList);
                if (secondAd != null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过floor找到第二档，找到：" + secondAd.getInstanceId());
                    secondLevelRecord = new AdRecord();
                    secondLevelRecord.setTimestamp(secondAd.getInstanceId());
                    AdStateCache.setRecord(placementId, platformId, 1, secondLevelRecord);
                }
            }
            // Seeds level 0 when the high base ad has no price. The threshold is twice the medium
            // price, or four times the floor when medium has no price either. Example: medium 0
            // and low 0.5 give 2.0.
            if (lowPredictEcpm > 1.0E-12d && firstPredictEcpm <= 1.0E-12d && firstLevelRecord == null) {
                OptAdInfoInner firstLevelAd = findAdByEcpm(mediumPredictEcpm > 1.0E-12d ? mediumPredictEcpm * 2.0d : lowPredictEcpm * 4.0d, remainList);
                if (firstLevelAd != null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过medium or floor找到第一档，找到：" + firstLevelAd.getInstanceId());
                    firstLevelRecord = new AdRecord();
                    firstLevelRecord.setTimestamp(firstLevelAd.getInstanceId());
                    AdStateCache.setRecord(placementId, platformId, 0, firstLevelRecord);
                }
            }
            // Fills in missing base-ad predictions from the other two cached values; the locals
            // hold the originals, so one fill never feeds another. Example: only low 0.3 known
            // gives high 0.6 and medium 0.4; only medium 0.9 known gives high 1.2 and low 0.6.
            if (firstPredictEcpm > 1.0E-12d) {
                firstAd.setAndRestorePredictEcpm(firstPredictEcpm);
            } else if (mediumPredictEcpm > 1.0E-12d) {
                firstAd.setAndRestorePredictEcpm(mediumPredictEcpm + (mediumPredictEcpm / 3.0d));
            } else if (lowPredictEcpm > 1.0E-12d) {
                firstAd.setAndRestorePredictEcpm(lowPredictEcpm * 2.0d);
            }
            if (mediumPredictEcpm > 1.0E-12d) {
                mediumAd.setAndRestorePredictEcpm(mediumPredictEcpm);
            } else if (firstPredictEcpm > 1.0E-12d) {
                mediumAd.setAndRestorePredictEcpm(firstPredictEcpm - (firstPredictEcpm / 3.0d));
            } else if (lowPredictEcpm > 1.0E-12d) {
                mediumAd.setAndRestorePredictEcpm(lowPredictEcpm + (lowPredictEcpm / 3.0d));
            }
            if (lowPredictEcpm > 1.0E-12d) {
                lowAd.setAndRestorePredictEcpm(lowPredictEcpm);
            } else if (mediumPredictEcpm > 1.0E-12d) {
                lowAd.setAndRestorePredictEcpm(mediumPredictEcpm - (mediumPredictEcpm / 3.0d));
            } else if (firstPredictEcpm > 1.0E-12d) {
                lowAd.setAndRestorePredictEcpm(firstPredictEcpm / 2.0d);
            }
            // Case 1: both tiers already chosen. Each recorded instance is reused if it is still a
            // candidate; a missing tier is replaced by its base ad and its record cleared, so a
            // later build picks that tier again.
            if (firstLevelRecord != null && secondLevelRecord != null) {
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档第二档");
                Pair<OptAdInfoInner, OptAdInfoInner> pair = findAdPair(firstLevelRecord, remainList);
                if (pair != null) {
                    OptAdInfoInner adFirst = pair.first;
                    if (adFirst != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + adFirst.getInstanceId());
                        // Removing from remainList keeps later lookups from returning the same
                        // instance twice.
                        remainList.remove(adFirst);
                        resultList.add(adFirst);
                        // A tier priced below the low base prediction, the floor, discards all
                        // tiering: the three predictions are zeroed and both records cleared, so
                        // the next build starts from the three base ads. This build still returns
                        // the tier ad.
                        if (adFirst.getRealEcpm() < lowPredictEcpm) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                            AdStateCache.setPredictEcpm(firstAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(mediumAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(lowAd.getInstanceId(), 0.0d);
                            AdStateCache.setRecord(placementId, platformId, 0, null);
                            AdStateCache.setRecord(placementId, platformId, 1, null);
                            changed = true;
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                        AdStateCache.setRecord(placementId, platformId, 0, null);
                        resultList.add(firstAd);
                        changed = true;
                    }
                    // Looked up before the protect entry is removed, so the two can be compared.
                    OptAdInfoInner adSecond = findAdByInstance(secondLevelRecord, remainList);
                    // limited is set by upgradeAd on a level-0 move and cleared by adjustLevel
                    // once the rate reaches 50. While it is set, the candidate just below level 0
                    // is requested as well.
                    if (firstLevelRecord.isLimited()) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                        OptAdInfoInner protectAd = pair.second;
                        if (protectAd != null) {
                            // The protect entry is skipped only when it is the level-1 instance
                            // itself, which is added just after.
                            if (adSecond != null && adSecond.getInstanceId() != protectAd.getInstanceId()) {
                                remainList.remove(protectAd);
                                resultList.add(protectAd);
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加保护档：" + protectAd.getInstanceId());
                            } else if (adSecond == null) {
                                remainList.remove(protectAd);
                                resultList.add(protectAd);
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加保护档：" + protectAd.getInstanceId());
                            } else {
                                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 保护档与第二档重合，不添加");
                            }
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                        }
                    }
                    if (adSecond != null) {
                        remainList.remove(adSecond);
                        resultList.add(adSecond);
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + adSecond.getInstanceId());
                        // Without its own high prediction, the high base ad is priced at four
                        // thirds of the level-1 ad. Example: a level-1 real eCPM of 0.6 gives 0.8.
                        if (firstPredictEcpm <= 1.0E-12d) {
                            firstAd.setAndRestorePredictEcpm((adSecond.getRealEcpm() / 3.0d) + adSecond.getRealEcpm());
                        }
                        // When the level-1 ad is priced above the medium prediction, the medium
                        // base ad is also requested as a lower step before the low one.
                        if (adSecond.getRealEcpm() > mediumPredictEcpm) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比Admob中高，添加Admob中");
                            resultList.add(mediumAd);
                        }
                        if (adSecond.getRealEcpm() < lowPredictEcpm) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                            AdStateCache.setPredictEcpm(firstAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(mediumAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(lowAd.getInstanceId(), 0.0d);
                            AdStateCache.setRecord(placementId, platformId, 0, null);
                            AdStateCache.setRecord(placementId, platformId, 1, null);
                            changed = true;
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                        AdStateCache.setRecord(placementId, platformId, 1, null);
                        resultList.add(mediumAd);
                        changed = true;
                    }
                } else {
                    // The level-0 instance is gone. Together with the low base ad added below,
                    // this path returns only the high and low base ads.
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                    AdStateCache.setRecord(placementId, platformId, 0, null);
                    resultList.add(firstAd);
                    changed = true;
                }
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                resultList.add(lowAd);
                return resultList;
            } else if (firstLevelRecord != null) {
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档，第二档未确定");
                Pair<OptAdInfoInner, OptAdInfoInner> pair2 = findAdPair(firstLevelRecord, remainList);
                if (pair2 == null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                    AdStateCache.setRecord(placementId, platformId, 0, null);
                    resultList.add(firstAd);
                    changed = true;
                } else {
                    OptAdInfoInner adFirst2 = pair2.first;
                    if (adFirst2 != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + adFirst2.getInstanceId());
                        remainList.remove(adFirst2);
                        resultList.add(adFirst2);
                        if (adFirst2.getRealEcpm() < lowPredictEcpm) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                            AdStateCache.setPredictEcpm(firstAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(mediumAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(lowAd.getInstanceId(), 0.0d);
                            AdStateCache.setRecord(placementId, platformId, 0, null);
                            AdStateCache.setRecord(placementId, platformId, 1, null);
                            changed = true;
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                        AdStateCache.setRecord(placementId, platformId, 0, null);
                        resultList.add(firstAd);
                        changed = true;
                    }
                    if (firstLevelRecord.isLimited()) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                        OptAdInfoInner adSecond2 = pair2.second;
                        if (adSecond2 != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "]] 添加保护档：" + adSecond2.getInstanceId());
                            remainList.remove(adSecond2);
                            resultList.add(adSecond2);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                        }
                    }
                }
                if (mediumPredictEcpm > 1.0E-12d) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                    // The threshold is the medium price itself, so level 1 becomes the cheapest
                    // leading candidate at or above it, and that choice is stored as the level-1
                    // record.
                    OptAdInfoInner secondAd2 = findAdByEcpm(mediumPredictEcpm, remainList);
                    if (secondAd2 != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + secondAd2.getInstanceId());
                        remainList.remove(secondAd2);
                        resultList.add(secondAd2);
                        if (firstPredictEcpm <= 1.0E-12d) {
                            firstAd.setAndRestorePredictEcpm(secondAd2.getRealEcpm() + (secondAd2.getRealEcpm() / 3.0d));
                        }
                        AdRecord secondRecord = new AdRecord();
                        secondRecord.setTimestamp(secondAd2.getInstanceId());
                        AdStateCache.setRecord(placementId, platformId, 1, secondRecord);
                        changed = true;
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                    }
                }
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                // The medium and low base ads close this case, whether or not a level-1 ad was
                // found.
                resultList.add(mediumAd);
                resultList.add(lowAd);
                return resultList;
            } else {
                // Case 3: level 1 chosen, level 0 not. Level 0 is searched only when the high base
                // ad has its own cached price, and that price is the threshold.
                if (secondLevelRecord != null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第二档，第一档未确定");
                    if (firstPredictEcpm <= 1.0E-12d) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                        resultList.add(firstAd);
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner firstLevelAd2 = findAdByEcpm(firstPredictEcpm, remainList);
                        if (firstLevelAd2 != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + firstLevelAd2.getInstanceId());
                            remainList.remove(firstLevelAd2);
                            resultList.add(firstLevelAd2);
                            AdRecord firstLevelRecord2 = new AdRecord();
                            firstLevelRecord2.setTimestamp(firstLevelAd2.getInstanceId());
                            AdStateCache.setRecord(placementId, platformId, 0, firstLevelRecord2);
                            changed = true;
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                            resultList.add(firstAd);
                        }
                    }
                    // The level-1 record is handled as in case 1, without a protect entry because
                    // no level-0 record exists here.
                    OptAdInfoInner adSecond3 = findAdByInstance(secondLevelRecord, remainList);
                    if (adSecond3 != null) {
                        remainList.remove(adSecond3);
                        resultList.add(adSecond3);
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + adSecond3.getInstanceId());
                        if (firstPredictEcpm <= 1.0E-12d) {
                            firstAd.setAndRestorePredictEcpm((adSecond3.getRealEcpm() / 3.0d) + adSecond3.getRealEcpm());
                        }
                        if (adSecond3.getRealEcpm() > mediumPredictEcpm) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格高于Admob中，添加Admob中");
                            resultList.add(mediumAd);
                        }
                        if (adSecond3.getRealEcpm() < lowPredictEcpm) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                            AdStateCache.setPredictEcpm(firstAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(mediumAd.getInstanceId(), 0.0d);
                            AdStateCache.setPredictEcpm(lowAd.getInstanceId(), 0.0d);
                            AdStateCache.setRecord(placementId, platformId, 0, null);
                            AdStateCache.setRecord(placementId, platformId, 1, null);
                            changed = true;
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                        AdStateCache.setRecord(placementId, platformId, 1, null);
                        resultList.add(mediumAd);
                        changed = true;
                    }
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                    resultList.add(lowAd);
                    return resultList;
                }
                // Case 4: no records at all. changed is raised on this path whether or not any
                // tier is found, and each pick below is stored as a new record that adjustLevel
                // later updates.
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档，第二档都未确定");
                changed = true;
                if (firstPredictEcpm <= 1.0E-12d) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                    resultList.add(firstAd);
                } else {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                    // Example: high price 1.5 with candidate real eCPMs 3, 2, 1 picks the 2 entry,
                    // the cheapest of the run at or above 1.5.
                    OptAdInfoInner firstLevelAd3 = findAdByEcpm(firstPredictEcpm, remainList);
                    if (firstLevelAd3 != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + firstLevelAd3.getInstanceId());
                        remainList.remove(firstLevelAd3);
                        resultList.add(firstLevelAd3);
                        AdRecord firstLevelRecord3 = new AdRecord();
                        firstLevelRecord3.setTimestamp(firstLevelAd3.getInstanceId());
                        AdStateCache.setRecord(placementId, platformId, 0, firstLevelRecord3);
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                        resultList.add(firstAd);
                    }
                }
                if (mediumPredictEcpm > 1.0E-12d) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                    OptAdInfoInner secondAd3 = findAdByEcpm(mediumPredictEcpm, remainList);
                    if (secondAd3 != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + secondAd3.getInstanceId());
                        remainList.remove(secondAd3);
                        resultList.add(secondAd3);
                        if (firstPredictEcpm <= 1.0E-12d) {
                            firstAd.setAndRestorePredictEcpm(secondAd3.getRealEcpm() + (secondAd3.getRealEcpm() / 3.0d));
                        }
                        AdRecord secondRecord2 = new AdRecord();
                        secondRecord2.setTimestamp(secondAd3.getInstanceId());
                        AdStateCache.setRecord(placementId, platformId, 1, secondRecord2);
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                    }
                }
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                resultList.add(mediumAd);
                resultList.add(lowAd);
                return resultList;
            }
        } catch (Throwable t) {
            // Any failure inside the try returns the three base ads in order, zeroes their
            // predictions and clears both records, so the next build starts without tiers.
            resultList.clear();
            resultList.add(firstAd);
            resultList.add(mediumAd);
            resultList.add(lowAd);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 出现异常，还原，并添加高中低");
            AdStateCache.setPredictEcpm(firstAd.getInstanceId(), 0.0d);
            AdStateCache.setPredictEcpm(mediumAd.getInstanceId(), 0.0d);
            AdStateCache.setPredictEcpm(lowAd.getInstanceId(), 0.0d);
            AdStateCache.setRecord(placementId, platformId, 0, null);
            AdStateCache.setRecord(placementId, platformId, 1, null);
            changed = true;
            // A registered listener is told only that an error happened; with no listener the same
            // fallback list is returned.
            if (OverlayEventHandler.getInstance().getListener() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", t.getMessage());
                OverlayEventHandler.getInstance().getListener().onError();
                return resultList;
            }
            return resultList;
        }
    }

    /**
     * Returns a new list, so callers may sort it or take views of it without changing the
     * configuration. It is empty when no group's first ad has platformId.
     */
    public static List<OptAdInfoInner> getAdsByPlatform(ControllerData controllerData, int platformId) {
        List<OptAdInfoInner> adList = new ArrayList<>();
        if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
            // Only the first group of this platform is taken
            for (GroupData groupData : controllerData.getGroups()) {
                // Only a group's first ad is checked for the platform id.
                if (groupData.getAdList() != null && !groupData.getAdList().isEmpty() && groupData.getAdList().get(0).getPlatformId() == platformId) {
                    adList.addAll(groupData.getAdList());
                    break;
                }
            }
        }
        return adList;
    }

    /**
     * Only loads of instances that a tier record points to change any state; other instances are
     * ignored. Level 0 is checked first, so if both records held the same instance only level 0
     * would be adjusted.
     */
    public static void notifyLoadResult(Context context, OptAdInfoInner adInfoInner, UUID adUUID, boolean z) {
        if (adInfoInner == null) {
            return;
        }
        long instanceId = adInfoInner.getInstanceId();
        int platformId = adInfoInner.getPlatformId();
        String placementId = adInfoInner.getPlacementId();
        AdLog.d("cnotifyLoadResult instanceId : " + instanceId + " | isSucceeded : " + z);
        AdRecord firstLevelAd = AdStateCache.getRecord(placementId, platformId, 0);
        AdRecord secondLevelRecord = AdStateCache.getRecord(placementId, platformId, 1);
        if (firstLevelAd != null && firstLevelAd.timestamp == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第一档加载结束，检查升降级情况");
            adjustLevel(z, adUUID, adInfoInner, firstLevelAd, 0);
        } else if (secondLevelRecord != null && secondLevelRecord.timestamp == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第二档加载结束，检查升降级情况");
            adjustLevel(z, adUUID, adInfoInner, secondLevelRecord, 1);
        }
    }

    /**
     * Moves the given level one step up the candidate list, to the next higher weighted eCPM,
     * using the same candidate list, lookup and occupancy checks as the downgrade branch of
     * adjustLevel. A level-0 move marks the new record limited, so buildAdList also requests the
     * next cheaper candidate, and it may pull level 1 up behind it.
     */
    public static void upgradeAd(UUID adUUID, OptAdInfoInner adInfoInner, int level) {
        if (adInfoInner == null) {
            return;
        }
        String placementId = adInfoInner.getPlacementId();
        int platformId = adInfoInner.getPlatformId();
        Context context = AppRuntime.getInstance().getContext();
        ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, placementId);
        if (controllerData == null || controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            return;
        }
        List<OptAdInfoInner> list = getAdsByPlatform(controllerData, platformId);
        if (list.size() <= 3) {
            return;
        }
        List<OptAdInfoInner> sortedAdList = list.subList(3, list.size());
        sortByWeightEcpm(sortedAdList);
        AdLog.d("algorithm", z_2.c("[新CS][升降级][", placementId, "] 待选择列表：").append(AdListFormatter.format(sortedAdList)).toString());
        int idx = -1;
        for (int i = 0; i < sortedAdList.size(); i++) {
            if (sortedAdList.get(i) != null && sortedAdList.get(i).getInstanceId() == adInfoInner.getInstanceId()) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
            AdStateCache.setRecord(placementId, platformId, level, null);
            return;
        }
        // Already the highest-priced candidate, so the record is left as it is.
        if (idx == 0) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一级，升无可升，返回");
            return;
        }
        OptAdInfoInner preAd = sortedAdList.get(idx - 1);
        if (preAd == null) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级为空，返回");
        } else {
            // Despite its name, this variable ends up holding the level-1 record, and it is filled
            // only for a level-0 upgrade.
            AdRecord firstLevelRecord = null;
            if (level == 1) {
                AdRecord record1 = AdStateCache.getRecord(placementId, platformId, 0);
                if (record1 != null && preAd.getInstanceId() == record1.timestamp) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            } else if (level == 0) {
                AdRecord secondLevelRecord = AdStateCache.getRecord(placementId, platformId, 1);
                if (secondLevelRecord != null && preAd.getInstanceId() == secondLevelRecord.timestamp) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
                firstLevelRecord = secondLevelRecord;
            }
            AdRecord record = new AdRecord();
            AdLog.d("algorithm", z_2.c("[新CS][升降级][", placementId, "] 升到上一级：").append(preAd.getInstanceId()).toString());
            record.timestamp = preAd.getInstanceId();
            if (level == 0) {
                record.limited = true;
            }
            // Replaces the old record, which drops its success history; code 1 in the report below
            // marks an upgrade.
            AdStateCache.setRecord(placementId, platformId, level, record);
            AdEventReporter.reportAdLoad(controllerData.getStrategyId(), controllerData.getCountry(), placementId, adInfoInner, adUUID, preAd, 1);
            changed = true;
            // After level 0 moves up, level 1 follows one step when the instance level 0 just left
            // has a higher real eCPM than level 1's. The recursive call passes level 1, so it
            // cannot recurse again. Example: level 0 leaves an ad at 2.0 while level 1 sits at
            // 1.5, so level 1 is upgraded too.
            if (level == 0 && firstLevelRecord != null) {
                OptAdInfoInner secondLevelAd = findAdByInstance(firstLevelRecord, sortedAdList);
                if (secondLevelAd != null && adInfoInner.getRealEcpm() > secondLevelAd.getRealEcpm()) {
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一档，第二档直接升");
                    upgradeAd(adUUID, secondLevelAd, 1);
                }
            }
        }
    }

    /**
     * Sorts in place and returns the same list, so sorting a subList view reorders that range of
     * its backing list. Null input returns null.
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> adList) {
        if (adList != null) {
            // Descending by weighted eCPM, null entries count as 0
            Collections.sort(adList, new Comparator<OptAdInfoInner>() {
                @Override
                public final int compare(OptAdInfoInner optAdInfoInner, OptAdInfoInner optAdInfoInner2) {
                    double ecpm = optAdInfoInner == null ? 0.0d : optAdInfoInner.getWeightEcpm();
                    OptAdInfoInner adDataInfo2 = optAdInfoInner2;
                    // value is the second minus the first, so a larger first weighted eCPM yields
                    // -1 and sorts earlier. Equal values keep their relative order because
                    // Collections.sort is stable.
                    double value = (adDataInfo2 == null ? 0.0d : adDataInfo2.getWeightEcpm()) - ecpm;
                    if (value > 0.0d) {
                        return 1;
                    }
                    return value < 0.0d ? -1 : 0;
                }
            });
            return adList;
        }
        return null;
    }
}
