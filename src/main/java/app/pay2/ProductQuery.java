/*
 * Product lookup for one type and a list of ids. Both equality and hashCode rest on the hash field
 * that Builder.build sets.
 */
package app.pay2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductQuery {
    public final String productType;
    /**
     * A copy of the builder's ids, taken at construction.
     */
    public final ArrayList productIds;
    /**
     * Stays 0 unless set after construction, as build does.
     */
    public int hash;

    public ProductQuery(Builder builder) {
        this.productType = builder.productType;
        this.productIds = new ArrayList(builder.productIds);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof ProductQuery) {
                if (((ProductQuery) other).hash == this.hash) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public final static class Builder {
        public String productType = "subs";
        public List<String> productIds;

        /**
         * Requires a non-empty type and at least one id. The hash is taken over "productType="
         * plus the type plus ",productId=", then each id followed by a comma, so order matters:
         * subs with ids [a, b] hashes "productType=subs,productId=a,b,".
         */
        public final ProductQuery build() {
            int count = productIds != null ? productIds.size() : 0;
            if (!TextUtils.isEmpty(this.productType) && count != 0) {
                ProductQuery query = new ProductQuery(this);
                StringBuilder sb = new StringBuilder("productType=").append(productType).append(",").append("productId=");
                if (productIds != null) {
                    for (int i = 0; i < productIds.size(); i++) {
                        sb.append(productIds.get(i));
                        sb.append(",");
                    }
                }
                query.hash = sb.toString().hashCode();
                sb.setLength(0);
                return query;
            }
            throw new RuntimeException("PaySDK Query Product productType =" + " " + productType + ", count = " + count);
        }

        /**
         * An empty list is ignored and any earlier ids are kept; a null list throws
         * NullPointerException; otherwise an unmodifiable view of the list is stored.
         */
        public final Builder setProductIds(List<String> productIds) {
            if (productIds.size() > 0) {
                this.productIds = Collections.unmodifiableList(productIds);
            }
            return this;
        }
    }
}
