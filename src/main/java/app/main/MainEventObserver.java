/*
 * Observer used by three screens, with the type code choosing both the branch and the host class.
 * Code 0 handles hot news on the main screen: unless a check keyed "list_show_hot_word_dialog"
 * returns true, it shows the news in the hot-word popup. It also clears hot news from the view
 * model when the flag is false, and marks the screen for refresh. Code 1 handles the result of
 * saving preferences. Any other code takes a target product id and a list of subscription items,
 * marks matching items as bought for VIP users, and queues a subscription price query for all
 * listed ids.
 */
package app.main;

import android.text.TextUtils;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.rsp.pay.SkuItem;
import com.telrenia.android.localnews.network.rsp.pay.UserPower;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity;
import com.telrenia.android.localnews.ui.vip.VipActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.v_2;

import app.newscomment.BasePopup;
import app.newscomment.RecommendNewsPop;

import app.news.util.ViewExtKt;

import app.state.AppState;
import app.pay2.ProductQuery;
import app.pay2.QueryCall;

import vip.SkuPriceListener;

import kotlin.collections.CollectionsKt;

import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;

import kotlin.Pair;
import state.ProgressInfo;
import kotlin.Unit;

import ui.base.NewsBaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MainEventObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final NewsBaseActivity host;
    
    @Override
    public final void onChanged(Object o) {
        int kind = this.type;
        // Serves as the result of the check in branch 0 and as the fallback when no user power
        // exists in the default branch; it is false unless branch 0 sets it.
        boolean enabled = false;
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.host;
                ProgressInfo info = (ProgressInfo) o;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (info != null) {
                    try {
                        // The result of MMKV.l().b for key "list_show_hot_word_dialog" with
                        // default false decides whether the popup path runs; if the call throws,
                        // the exception is printed and the flag stays false, so the popup path
                        // still runs.
                        enabled = MMKV.l().b("list_show_hot_word_dialog", false);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!enabled) {
                        // info.first carries the news and info.second the flag; either may be
                        // null, and each is checked separately below.
                        News news = (News) info.first;
                        Boolean flag = (Boolean) info.second;
                        Objects.toString(news);
                        if (news != null) {
                            RecommendNewsPop popup = activity.hotWordPopup;
                            if (popup != null) {
                                // Shows the news with the source "Home" and an observer built
                                // around the activity; a null popup skips the showing, but the
                                // later steps still run.
                                popup.showNews(news, "Home", new HeaderVisibilityObserver(activity));
                            }
                        }
                        // Only an explicit false clears hot news; null and true leave the view
                        // model's hot news in place.
                        if (flag != null && !flag) {
                            activity.getViewModel().clearHotNews();
                        }
                        if (activity.hotWordPopup != null) {
                            Objects.toString(news);
                            if (news != null && flag != null && flag) {
                                // The deep-link dialog is made visible only while needsRefresh is
                                // still false. Example: the first true flag that comes with news
                                // shows it and sets needsRefresh; a second one finds needsRefresh
                                // already true and leaves the dialog alone.
                                if (!activity.needsRefresh) {
                                    BasePopup basePopup = activity.deepLinkDialog;
                                    if (basePopup != null) {
                                        basePopup.setVisibleToUser(true);
                                    }
                                }
                                activity.needsRefresh = true;
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                PreferenceSettingsActivity activity2 = (PreferenceSettingsActivity) this.host;
                Boolean success = (Boolean) o;
                PreferenceSettingsActivity.Companion companion2 = PreferenceSettingsActivity.Companion;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Cleared before the result is checked, so even a null result resets hasChanged.
                activity2.hasChanged = false;
                if (success != null) {
                    if (success) {
                        // On success the event is posted under the PreferenceEvent class name
                        // before the screen finishes; if EventBusHolder.get() returns null, the
                        // post is skipped but the screen still finishes.
                        PreferenceEvent event = new PreferenceEvent(false);
                        EventBus bus = EventBusHolder.get();
                        if (bus != null) {
                            bus.post(PreferenceEvent.class.getName(), event);
                        }
                        activity2.finish();
                    }
                    else {
                        // On failure the screen stays open and shows the failure text as a toast.
                        final String string = activity2.getString(R.string.App_Preference_Failed_Content);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.App_Preference_Failed_Content)");
                        ViewExtKt.showToast(string);
                    }
                }
                return;
            }
            default: {
                final VipActivity activity3 = (VipActivity) this.host;
                final Pair result = (Pair) o;
                int defaultValue = VipActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // result.first is the target product id and result.second the list of SkuItem
                // entries; a null list ends the branch with nothing done.
                List skus = (List) result.getSecond();
                String targetSku = (String) result.getFirst();
                if (skus != null) {
                    skus.size();
                }
                if (skus != null) {
                    // An empty target id skips the marking of bought items, but the price query
                    // below still runs.
                    if (!TextUtils.isEmpty(targetSku)) {
                        final UserPower power = v_2.i();
                        // With no user power the fallback is enabled, which is always false in
                        // this branch, so the user is not treated as VIP.
                        if (power != null ? power.isVip() : enabled) {
                            final ArrayList list = new ArrayList<>();
                            Iterator iterator = skus.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                // Matching compares exact product ids, so every item that shares
                                // the target id is marked as bought.
                                if (Intrinsics.areEqual(((SkuItem) next).getSku(), targetSku)) {
                                    list.add(next);
                                }
                            }
                            final ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (SkuItem item : (ArrayList<SkuItem>) list) {
                                item.setBuy(true);
                                list2.add(Unit.INSTANCE);
                            }
                        }
                    }
                    // Collects every item's product id in list order, duplicates included, for the
                    // price query.
                    final ArrayList<String> list3 = new ArrayList<>();
                    final Iterator skuIterator = skus.iterator();
                    while (skuIterator.hasNext()) {
                        list3.add(((SkuItem) skuIterator.next()).getSku());
                    }
                    // An empty list sends no query, so the price listener is never created for it.
                    if (!list3.isEmpty()) {
                        try {
                            final ProductQuery.Builder queryBuilder = new ProductQuery.Builder();
                            // The type "subs" asks for subscription products; the listener gets
                            // the activity and the original item list.
                            queryBuilder.productType = "subs";
                            queryBuilder.setProductIds(list3);
                            final ProductQuery productQuery = queryBuilder.build();
                            final QueryCall.Builder callBuilder = new QueryCall.Builder();
                            callBuilder.productQuery = productQuery;
                            callBuilder.listener = new SkuPriceListener(activity3, skus);
                            final QueryCall queryCall = callBuilder.build();
                            // The call goes to the app-wide state manager's enqueueOrProcess; any
                            // exception while building or handing over the query is printed, and
                            // no prices are requested.
                            AppState.INSTANCE.store.stateManager.enqueueOrProcess(queryCall);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
    }
    
    public MainEventObserver(NewsBaseActivity host, int type) {
        this.type = type;
        this.host = host;
    }
}
