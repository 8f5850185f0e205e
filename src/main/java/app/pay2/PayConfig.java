/*
 * Holds a product type limit and pay options copied from its Builder; construction throws
 * NullPointerException if AppState.INSTANCE is null.
 */
package app.pay2;

import java.util.Objects;

import app.state.AppState;
import options.PayOptions;

public final class PayConfig {
    public final ProductTypeHolder payLimit;
    public final PayOptions options;

    public PayConfig(Builder builder) {
        this.payLimit = builder.payLimit;
        this.options = builder.options;
        Objects.requireNonNull(AppState.INSTANCE);
    }

    public final static class Builder {
        public PayOptions options;
        public ProductTypeHolder payLimit;
    }
}
