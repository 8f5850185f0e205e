/*
 * Holds one product type string copied from its Builder, which defaults to subs.
 */
package app.pay2;

public final class ProductTypeHolder {
    public final String type;

    public ProductTypeHolder(Builder builder) {
        this.type = builder.type;
    }

    public final static class Builder {
        public String type = "subs";
    }
}
