/*
 * Purchase parameters whose equality rests on a hash string built from payType, resumePurchase
 * and, unless the purchase is resumed, sku.
 */
package app.pay2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayParam {
    public final String payType;
    public final String sku;
    public final List<String> skus;
    public final int resumePurchase;

    public PayParam(Builder builder) {
        this.payType = builder.payType;
        this.sku = builder.sku;
        // Wraps the builder's list as an unmodifiable view, so later additions to that builder's
        // list still show through.
        this.skus = Collections.unmodifiableList(builder.skus);
        this.resumePurchase = builder.resumePurchase;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        }
        // Equality is decided by hashCode alone, and skus is never compared.
        if ((other instanceof PayParam) && ((PayParam) other).hashCode() == this.hashCode()) {
            return true;
        }
        return super.equals(other);
    }

    @Override
    public final int hashCode() {
        // if resumePurchase, hashcode not counts sku.
        return (new StringBuilder("payType=").append(payType)
                .append(",resume_purchase=").append(resumePurchase)
                .append(resumePurchase == 1 ? "" : sku).toString()).hashCode();
    }

    public final static class Builder {
        public String payType = "subs";
        public String sku;
        public int resumePurchase = 0;
        public final ArrayList<String> skus = new ArrayList<>();

        public final PayParam build() {
            // sku may be empty only for a resumed purchase, where resumePurchase is 1.
            if (TextUtils.isEmpty(sku) && resumePurchase != 1) {
                throw new RuntimeException("PaySDK sku is Empty.");
            } else {
                return new PayParam(this);
            }
        }

    }
}
