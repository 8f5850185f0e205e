package ad.revenue;

/**
 * An ad's price: eCPM (revenue per thousand shows), its currency and the precision the network
 * reported it with.
 */
public final class AdBid {
    public double price;
    public String currency;
    public int precision;

    public AdBid(double price, String currency, int precision) {
        this.price = price;
        this.currency = currency;
        this.precision = precision;
    }

    @Override
    public String toString() {
        return "AdBid{price=" + price + ", currency=" + currency + ", precision=" + precision + "}";
    }
}
