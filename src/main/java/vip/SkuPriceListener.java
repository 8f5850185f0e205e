/*
 * Callback for a price query that copies prices into the activity's SkuItem list and then shows
 * the list. Each returned l_2 is matched to every SkuItem whose getSku equals its c field. The
 * price is read from the first entry of h, then that entry's b, then the first entry of b's a
 * list. A missing piece skips only that item, which keeps its earlier values.
 */
package vip;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.l_2;
import com.telrenia.android.localnews.network.rsp.pay.SkuItem;
import com.telrenia.android.localnews.ui.vip.VipActivity;

import app.pay2.QueryListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class SkuPriceListener implements QueryListener {
    public final VipActivity activity;
    public final List skus;

    public SkuPriceListener(VipActivity vipActivity, List list) {
        this.activity = vipActivity;
        this.skus = list;
    }

    @Override
    public final void onResult(boolean success, List list) {
        VipActivity activity = this.activity;
        List<SkuItem> skuItems = this.skus;
        int i = VipActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        list.size();
        if (success) {
            // A successful but empty result returns without calling showSkuList; a failed query
            // still shows the items unchanged.
            if (list.isEmpty()) {
                return;
            }
            for (l_2 details : (List<l_2>) list) {
                Objects.toString(details);
                for (SkuItem skuItem : skuItems) {
                    // Every match is updated, so two items with one sku both get the price, and a
                    // later entry with the same c overwrites an earlier one.
                    if (Intrinsics.areEqual(skuItem.getSku(), details.c)) {
                        ArrayList offers = details.h;
                        if (offers == null || offers.isEmpty()) {
                            continue;
                        } else {
                            l_2.d_2 offer = (l_2.d_2) offers.get(0);
                            if (offer == null) continue;
                            l_2.c_2 phases = offer.b;
                            if (phases == null) continue;
                            ArrayList phaseList = phases.a;
                            if (phaseList == null || phaseList.isEmpty()) {
                                continue;
                            } else {
                                l_2.b_2 phase = (l_2.b_2) phaseList.get(0);
                                if (phase == null) continue;
                                // Divides phase.a by 1,000,000 and formats two decimals in the
                                // default locale: 4990000 gives 4.99.
                                String price = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((float) phase.a) / 1000000.0f)}, 1));
                                Intrinsics.checkNotNullExpressionValue(price, "format(this, *args)");
                                skuItem.setPrice(price);
                                // Only items with a discount get an original price, the price
                                // divided by getDiscountStandard, so 4.99 with a standard of 0.5
                                // gives 9.98.
                                if (!TextUtils.isEmpty(skuItem.getDiscount())) {
                                    // Parse a locale-independent form of the price; the displayed one may use a decimal comma
                                    String originalPrice = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(Float.parseFloat(String.format(Locale.US, "%.2f", Float.valueOf(((float) phase.a) / 1000000.0f))) / skuItem.getDiscountStandard())}, 1));
                                    Intrinsics.checkNotNullExpressionValue(originalPrice, "format(this, *args)");
                                    skuItem.setOriginalPrice(originalPrice);
                                }
                                // The currency is set on every matched item, whether or not it has
                                // a discount.
                                String currency = phase.b;
                                Intrinsics.checkNotNullExpressionValue(currency, "pricingPhase.priceCurrencyCode");
                                skuItem.setCurrency(currency);
                                skuItem.toString();
                            }
                        }
                    }
                }
            }
        }
        activity.showSkuList(skuItems);
    }
}
