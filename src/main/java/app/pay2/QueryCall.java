/*
 * Pairs a product query with its result listener and captures AppState.INSTANCE.store at
 * construction. build rejects a missing query but accepts a null listener; QueryTask later hands
 * the call to that store's stateManager.
 */
package app.pay2;

import app.state.AppState;
import googlepay.GooglePayManager;

public final class QueryCall {
    public final ProductQuery productQuery;
    public final QueryListener listener;
    public final GooglePayManager config;

    public QueryCall(Builder builder) {
        this.productQuery = builder.productQuery;
        this.listener = builder.listener;
        this.config = AppState.INSTANCE.store;
    }

    public final static class Builder {
        public ProductQuery productQuery;
        public QueryListener listener;

        public final QueryCall build() {
            if (this.productQuery == null) {
                throw new RuntimeException("PaySDK QueryCall fail, param is null");
            }
            return new QueryCall(this);
        }
    }
}
